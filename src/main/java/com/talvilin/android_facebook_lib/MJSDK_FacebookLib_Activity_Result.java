/*
 * Hooks the Facebook lib into the common activity-result callbacks. When shareImg has parked a
 * request in the static fields and asked for storage permission with code 6011, a grant replays it
 * through a new shareImg handler and a denial fails it with 60107. Activity results go to
 * FaceBookLoginMgr's CallbackManager once it exists; onResume and onDestroy only log.
 */
package com.talvilin.android_facebook_lib;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvilin.android_facebook_lib.MsgDealer.MJSDK_FacebookLib_Msg_facebook_shareImg;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * The init dealer adds one instance to MJSDK_Activity_Result.activityResultObjs. A permission result
 * resumes the parked shareImg; activity results go to the Facebook CallbackManager (login, share).
 */
public class MJSDK_FacebookLib_Activity_Result implements _IMJSDK_Activity_Result {
    public static final String TAG = "MJSDK_FacebookLib_Activity_Result";

    /**
     * The permission request must use this code for its result to be picked up here.
     */
    public static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 6011;

    //shareImg 申请权限时暂存的请求
    public static boolean bRequestPermissions = false;
    /**
     * _commiter and _msg hold the parked request; they are read only while bRequestPermissions is
     * true.
     */
    public static _IMJSDK_MsgCommiter _commiter;
    public static String _msg;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.e(TAG, "onRequestPermissionsResult");
        if (bRequestPermissions && requestCode == REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE) {
            // Cleared first so a repeated result with the same code is ignored.
            bRequestPermissions = false;
            // Only the first entry is checked; an empty grantResults counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有权限了，继续分享
                new MJSDK_FacebookLib_Msg_facebook_shareImg().dealMsg(_msg, _commiter);
            } else {
                _commiter.commitFail(60107, "shareImg, 没有存储权限");
            }
        }
    }

    @Override
    public void onResume() {
        AppLog.e(TAG, "onResume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e(TAG, "onActivityResult");
        // Null until FaceBookLoginMgr.init runs; results that arrive before that are dropped.
        if (FaceBookLoginMgr.callbackManager != null) {
            FaceBookLoginMgr.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        AppLog.e(TAG, "onDestroy");
    }
}
