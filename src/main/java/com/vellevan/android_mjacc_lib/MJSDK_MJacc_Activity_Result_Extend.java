package com.vellevan.android_mjacc_lib;

import android.content.Intent;

import com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend.MJSDK_Activity_Result_Extend;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.vellevan.android_mjacc_lib.MJacc.MJaccMgr;

/**
 * Registered by MJSDK_MJaccLib_InitDealer. The account page returns to the app as a new intent;
 * it becomes the activity's intent so that MJaccMgr.getUrlParam reads it at the next onResume
 * (a Flutter host reads it here).
 */
public class MJSDK_MJacc_Activity_Result_Extend implements MJSDK_Activity_Result_Extend {

    public static final String TAG = "MJSDK_MJacc_Activity_Result_Extend";

    @Override
    public void onNewIntent(Intent intent) {
        AppLog.e(TAG, "onNewIntent: " + intent);
        if (MJSDK_CommonMethod.isClassExists("com.talvilin.flutter.MainActivity")) {
            if (MJaccMgr.doMjaccUserInfo) {
                MJaccMgr.getUrlParamByFlutter(intent);
            }
        } else {
            MJSDK_MJaccLib_InitDealer._activity.setIntent(intent);
        }
    }
}
