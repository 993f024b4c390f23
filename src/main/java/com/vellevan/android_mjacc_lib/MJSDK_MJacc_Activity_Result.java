/*
 * Listener that init in the MJacc init dealer adds to the common activity-result list. Only
 * onResume does any work; the other callbacks just log.
 */
package com.vellevan.android_mjacc_lib;

import android.content.Intent;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;
import com.vellevan.android_mjacc_lib.MJacc.MJaccMgr;

public class MJSDK_MJacc_Activity_Result implements _IMJSDK_Activity_Result {

    public static final String TAG = "MJSDK_MJacc_Activity_Result";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e(TAG,"onActivityResult");
    }


    @Override
    public void onResume() {
        AppLog.e(TAG,"onResume");
        // If com.talvilin.flutter.MainActivity is on the classpath, resuming only logs. Otherwise
        // MJaccMgr.getUrlParam runs, and only while doMjaccUserInfo is set.
        if(MJSDK_CommonMethod.isClassExists("com.talvilin.flutter.MainActivity")){
            AppLog.e(TAG,"flutter项目");
        }else{
            if(MJaccMgr.doMjaccUserInfo){
                MJaccMgr.getUrlParam();
            }
        }
    }

    @Override
    public void onDestroy() {
        AppLog.e(TAG,"onDestroy");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.e(TAG,"onRequestPermissionsResult");
    }
}
