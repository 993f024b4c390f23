/*
 * Sets up the MJacc library inside the shared SDK. init stores the activity and stops if the
 * Common or Resource library version check fails. If both pass, it registers two activity-result
 * listeners, sets the MJacc URL and adds the userInfo message handler. initThirdSdk later reads
 * its credentials from that stored activity, so init has to run first.
 */
package com.vellevan.android_mjacc_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend.MJSDK_Activity_Result_Extend_Mgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;
import com.vellevan.android_mjacc_lib.MJacc.MJaccUrlMgr;
import com.vellevan.android_mjacc_lib.MsgDealer.MJSDK_MJaccLib_Msg_mjacc_userInfo;

public class MJSDK_MJaccLib_InitDealer implements _IMJSDK_ComponentInitDealer {

    private static final String TAG = "MJSDK_MJaccLib_InitDealer";
    /**
     * Set by init and read by initThirdSdk; it stays null until init has run.
     */
    public static Activity _activity;
    /**
     * Each init call creates and registers a new instance and replaces the one held here.
     */
    public static MJSDK_MJacc_Activity_Result _activityResult;
    public static MJSDK_MJacc_Activity_Result_Extend _rActivityResult;


    @Override
    public MJSDK_ComponentVersion creatLibVersion() {
        return new MJSDK_MJaccLib_Version(0, 1, 2, 3);
    }

    @Override
    public boolean init(Activity activity) {
        Log.d("MJSDK_MJaccLib", "start init MJacc Lib");


        // Stored before the version checks, so it is kept even when init returns false.
        MJSDK_MJaccLib_InitDealer._activity = activity;

        // A failed check reports error 10002 with the library name, prints that library's version
        // and returns early, so no listener or handler gets registered.
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 3, 0)) {
            Log.e("MJSDK_MJaccLib", "MJacc Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 2, 1, 1)) {
            Log.e("MJSDK_MJaccLib", "MJacc Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        _activityResult = new MJSDK_MJacc_Activity_Result();
        MJSDK_Activity_Result.activityResultObjs.add(_activityResult);

        _rActivityResult = new MJSDK_MJacc_Activity_Result_Extend();
        MJSDK_Activity_Result_Extend_Mgr.registerActivityResultObj(_rActivityResult);

        //mjacc预初始化，设置mjacc网址
        MJaccUrlMgr.setMJaccUrl(activity);


        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_MJaccLib_Msg_mjacc_userInfo());

        return true;
    }

    @Override
    public void initThirdSdk() {
        AppLog.e(TAG,"---initThirdSdk---");
        String MJacc_auth_code = MJSDK_CommonMethod.getMetaDataValue(_activity, "MJacc_auth_code");
        String MJacc_secret = MJSDK_CommonMethod.getMetaDataValue(_activity, "MJacc_secret");
        // 不在日志中输出密钥明文
        String maskedSecret = MJacc_secret.equals("") ? "" : "******";
        AppLog.e(TAG,"---MJacc_auth_code: "+MJacc_auth_code+", MJacc_secret: "+maskedSecret);
        // If either value is empty, error 40701 is reported with the masked secret, never the
        // plain one, and the method still returns normally.
        if(MJacc_auth_code.equals("")|| MJacc_secret.equals("")){
            MJSDK.onSDKError(40701, "---MJacc_auth_code: "+MJacc_auth_code+", MJacc_secret: "+maskedSecret);
        }
    }
    @Override
    public boolean initPreActivityCreate(){
        // Both lifecycle hooks only log and return true, so they never block startup.
        Log.e("MJSDK_MJaccLib", "init pre activity create");
        return true;
    }
    @Override
    public boolean afterActivityCreate() {
        Log.e("MJSDK_MJaccLib", "after pre activity create");
        return true;
    }


}
