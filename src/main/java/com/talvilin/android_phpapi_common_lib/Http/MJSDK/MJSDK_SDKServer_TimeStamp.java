/*
 * Keeps a server time in seconds. A heartbeat POST to the login header returns the time in the '_'
 * field, setCurTime stores it, and a single-thread scheduler then adds one each second, so
 * getCurTime can answer without asking again. Until a sync succeeds, getCurTime starts a request
 * and returns local device time instead. isRequesting keeps at most one sync in flight, and
 * stopLocalLoop ends the ticking.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpApi;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpCallBack;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_SDKServer_TimeStamp {
    public static final String TAG = "MJSDK_Server_TimeStamp";

    // 使用AtomicLong保证多线程访问的原子性和可见性
    private final AtomicLong curTime = new AtomicLong(0);
    /**
     * Guarded by this object's lock in startLocalLoop and stopLocalLoop. It is null before the
     * first sync and after stopLocalLoop.
     */
    private ScheduledExecutorService scheduler;

    private MJSDK_SDKServer_TimeStamp() {
    }

    /**
     * 提供单例实例
     */
    public static MJSDK_SDKServer_TimeStamp getInstance() {
        // The holder class is loaded, and the instance created, only on the first call here.
        return MJSDK_SDKServer_TimeStamp.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MJSDK_SDKServer_TimeStamp INSTANCE = new MJSDK_SDKServer_TimeStamp();
    }

    /**
     * 获取当前的服务器时间（通过本地递增循环模拟）
     *
     * @return 当前时间戳 (秒)
     */
    public long getCurTime() {

        long timeStamp = curTime.get();
        // Zero means no sync has succeeded yet. A sync request is fired and local time is
        // returned, truncated from milliseconds to seconds: 5999 ms gives 5. The reply arrives
        // asynchronously, so it only helps later calls.
        if (timeStamp == 0) {
            //获取不到则立即发起一次同步请求
            reqTimeStampFromServer();

            //现在获取不到则使用一次本地时间。
            timeStamp = new Date().getTime() / 1000;
            AppLog.w(TAG, "Server time not synchronized, returning local time: " + timeStamp);
        }

        return timeStamp;
    }

    /**
     * 设置当前时间
     *
     * @param time 当前时间戳
     */
    private void setCurTime(long time) {
        // Overwrites any earlier value. A running loop keeps ticking from the new value.
        curTime.set(time);
        AppLog.i(TAG, "Server time synchronized to: " + time);

        //设置好后确认有无心跳循环
        startLocalLoop();
    }


    /**
     * 启动本地时间自增循环
     */
    private synchronized void startLocalLoop() {
        // 如果调度器已存在且未关闭，则不重复创建
        if (scheduler != null && !scheduler.isShutdown()) {
            return;
        }

        // Only reached when no loop exists or the previous one was shut down, so repeated syncs
        // never start a second ticker.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // 每秒循环一次，仅对本地静态变量在业务层面进行+1操作
        scheduler.scheduleWithFixedDelay(() -> {
            try {
                // The first tick runs one second after scheduling. Each later tick runs one second
                // after the previous one finishes.
                curTime.incrementAndGet();
            } catch (Exception e) {
                // 捕获异常，打印日志，防止循环中断和应用崩溃
                AppLog.e(TAG, "Error in local time loop: " + e.getMessage());
            }

        }, 1, 1, TimeUnit.SECONDS);

        AppLog.i(TAG, "Local time loop started.");
    }

    /**
     * 停止本地时间自增循环。在不再需要时调用（例如app退出），释放资源。
     */
    public synchronized void stopLocalLoop() {
        if (scheduler != null && !scheduler.isShutdown()) {
            // Shutdown cancels further ticks. curTime keeps its last value, so getCurTime returns
            // it without advancing until a new sync restarts the loop.
            scheduler.shutdown();
            scheduler = null;
            AppLog.i(TAG, "Local time loop stopped.");
        }
    }



    /**
     * True while a sync request is outstanding. Every callback path clears it, so the next
     * unsynced getCurTime can retry a failed sync.
     */
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * 请求服务器时间戳并进行同步
     */
    public void reqTimeStampFromServer() {
        // compareAndSet lets only one caller through until a callback resets the flag.
        if (!isRequesting.compareAndSet(false, true)) {
            AppLog.i(TAG, "Time sync request is already in progress. Skipping.");
            return;
        }
        AppLog.i(TAG, "Requesting timestamp from server...");

        // 构造公共参数
        Map<String, Object> paramMap = new TreeMap<>();

        // The map stays empty, so the POST carries no form data. Only the single login-type header
        // URL is used.
        String headerUrl = MJSDK_HeartbeatMgr.getHeadUrlByType(MJSDK_HeartbeatMgr.ServerHeaderType.Login);
        String url = headerUrl + MJSDK_SDKServerAPI.COMMON_HEARTBEAT;

        MJSDK_HttpApi.postReq(url, paramMap, new MJSDK_HttpCallBack() {
            @Override
            public void httpRequestSuc(String resultData) {
                try {
                    // Non-JSON text throws JSONException here, and the finally below still clears
                    // isRequesting in that case.
                    JSONObject json = new JSONObject(resultData);
                    // The seconds value is read from the top-level '_' key. A reply without it
                    // leaves the clock unsynced.
                    if (json.has("_")) {
                        long serverTime = json.getLong("_");
                        MJSDK_SDKServer_TimeStamp.getInstance().setCurTime(serverTime);
                    } else {
                        AppLog.e(TAG, "Time sync response 'result' does not contain '_' field.");
                    }
                } catch (JSONException e) {
                    AppLog.e(TAG, "reqTimeStampFromServer JSONException: " + e.getMessage());
                } finally {

                    //关闭锁
                    isRequesting.set(false);
                }
            }

            @Override
            public void httpRequestFail(int errCode, String msg) {
                AppLog.e(TAG, "reqTimeStampFromServer fail code：" + errCode + " msg:" + msg);
                //关闭锁
                isRequesting.set(false);
            }

            @Override
            public void httpRequestException(int errCode, String msg) {
                AppLog.e(TAG, "reqTimeStampFromServer exception code：" + errCode + " msg:" + msg);
                //关闭锁
                isRequesting.set(false);
            }
        });
    }
}
