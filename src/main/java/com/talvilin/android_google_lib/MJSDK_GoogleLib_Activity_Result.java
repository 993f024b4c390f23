/*
 * Receives the host activity's lifecycle callbacks for the google lib. Each callback logs its own
 * name at error level, and onActivityResult is the one that does more, passing the sign-in
 * intent's outcome to GoogleMgr.
 */
package com.talvilin.android_google_lib;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;

/**
 * The init dealer adds one instance to MJSDK_Activity_Result.activityResultObjs. Only the google
 * sign-in result (REQUEST_GOOGLEUSERINFO) is acted on; it goes to GoogleMgr.handleSignInResult.
 */
public class MJSDK_GoogleLib_Activity_Result implements _IMJSDK_Activity_Result {
    public static final String TAG = "MJSDK_GoogleLib_Activity_Result";

    /**
     * Results under any other request code reach onActivityResult too, but they are only logged
     * and otherwise ignored.
     */
    public static final int REQUEST_GOOGLEUSERINFO = 9001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.e(TAG, "onRequestPermissionsResult");
    }

    @Override
    public void onResume() {
        AppLog.e(TAG, "onResume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e(TAG, "onActivityResult");
        // google登录结果
        if (requestCode == REQUEST_GOOGLEUSERINFO) {
            // getSignedInAccountFromIntent wraps the returned intent in a Task. handleSignInResult
            // therefore receives the success or failure of sign-in rather than raw intent data.
            GoogleMgr.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    @Override
    public void onDestroy() {
        AppLog.e(TAG, "onDestroy");
    }
}
