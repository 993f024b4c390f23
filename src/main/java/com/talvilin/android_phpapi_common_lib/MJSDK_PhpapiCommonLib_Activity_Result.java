/*
 * Activity callback hooks for this library. onResume restarts every heartbeat check through
 * MJSDK_HeartbeatMgr and then requests a fresh server timestamp. The other three callbacks only
 * write an error-level log line.
 */
package com.talvilin.android_phpapi_common_lib;

import android.content.Intent;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;

public class MJSDK_PhpapiCommonLib_Activity_Result implements _IMJSDK_Activity_Result {
    public static final String TAG = "MJSDK_PhpapiCommonLib_Activity_Result";

    @Override // com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result
    public void onDestroy() {
        AppLog.e(TAG, "onDestroy");
    }

    @Override // com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result
    public void onResume() {
        AppLog.e(TAG, "onResume");
        // Both steps repeat on each onResume call, so the heartbeat start and the timestamp
        // request run again every time this hook fires.
        MJSDK_HeartbeatMgr.startAllHeartCheck();
        MJSDK_SDKServer_TimeStamp.getInstance().reqTimeStampFromServer();
    }

    @Override // com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e(TAG, "onActivityResult");
    }

    @Override // com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.e(TAG, "onRequestPermissionsResult");
    }
}
