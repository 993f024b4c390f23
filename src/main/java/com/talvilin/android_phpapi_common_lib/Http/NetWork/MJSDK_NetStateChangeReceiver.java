/*
 * Listens for the connectivity broadcast on the application context. Whenever a change leaves a
 * usable network, it restarts the heartbeats and requests the server IP and timestamp again.
 */
package com.talvilin.android_phpapi_common_lib.Http.NetWork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_IP;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

/**
 * 网络变化监听.
 * When the network comes back, the server state that init set up is fetched again: the heartbeat
 * of every server type, the IP info and the server timestamp.
 */
public class MJSDK_NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "MJSDK_NetStateChangeReceiver";
    public static void registerReceiver(Context _context) {
        try {
            // Registered on the application context rather than on one activity. A failure is only
            // logged, and calling this twice registers two receivers.
            _context.getApplicationContext().registerReceiver(new MJSDK_NetStateChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            AppLog.e(TAG, "registerReceiver reason:" + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context _context, Intent _intent) {
        // 注册时的粘性广播不算网络变化
        if (isInitialStickyBroadcast()) {
            return;
        }
        int state = MJSDK_IntenetUtil.getNetworkState(_context);
        AppLog.i(TAG, "network changed, state:" + state);
        // A change to no network triggers nothing. A change between two connected types, such as
        // WIFI to 4G, still reruns all three requests.
        if (state == MJSDK_IntenetUtil.NETWORN_NONE) {
            return;
        }
        // 网络恢复：重新心跳、获取IP和服务器时间
        MJSDK_HeartbeatMgr.startAllHeartCheck();
        MJSDK_SDKServer_IP.getInstance().reqServerIp();
        MJSDK_SDKServer_TimeStamp.getInstance().reqTimeStampFromServer();
    }
}
