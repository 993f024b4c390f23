/*
 * Fans activity callbacks out to every listener in activityResultObjs, in list order, so the host
 * activity only has to call these static methods. onActivityResult also completes a pending system
 * share. onDestroy also calls MJSDK_LifecycleManager.cancel after the listeners have run.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

import android.content.Intent;

import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleManager;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_share;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: MJSDk Activity Result.
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class MJSDK_Activity_Result {
    /**
     * Public and mutable, so callers add listeners directly. Nothing here removes entries or
     * filters duplicates, so a listener added twice is called twice.
     */
    public static List<_IMJSDK_Activity_Result> activityResultObjs = new ArrayList<_IMJSDK_Activity_Result>();

    /**
     * onRequestPermissionsResult callback.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < activityResultObjs.size(); i++) {
            activityResultObjs.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * onResume callback.
     */
    public static void onResume() {
        for (int i = 0; i < activityResultObjs.size(); i++) {
            activityResultObjs.get(i).onResume();
        }
    }

    /**
     * onActivityResult callback.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < activityResultObjs.size(); i++) {
            activityResultObjs.get(i).onActivityResult(requestCode, resultCode, data);
        }

        // 分享监听.
        if (MJSDK_BasicLib_Msg_sys_share.bShare && requestCode == MJSDK_BasicLib_Msg_sys_share.SHARE_REQUEST_CODE) {
            // The flag is cleared before shareResult runs, so a later result with the same request
            // code is not reported again unless bShare is set anew.
            MJSDK_BasicLib_Msg_sys_share.bShare = false;
            AppLog.i("MJSDK_Activity_Result", "分享回调, resultCode: " + resultCode);
            MJSDK_BasicLib_Msg_sys_share.shareResult(resultCode);
        }
    }

    /**
     * onDestroy callback.
     */
    public static void onDestroy() {
        for (int i = 0; i < activityResultObjs.size(); i++) {
            activityResultObjs.get(i).onDestroy();
        }

        // Runs only after every listener's onDestroy has returned.
        MJSDK_LifecycleManager.cancel();
    }
}
