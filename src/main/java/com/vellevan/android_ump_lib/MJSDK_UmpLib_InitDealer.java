/*
 * Startup hook for the consent component. init checks that the common and resource libraries meet
 * minimum versions, reporting error 10002 and returning false if not, then registers a
 * library-init object, starts the consent request through UmpSdk and registers the two message
 * handlers. It keeps the activity in a static field that UmpSdk reads later for the options form.
 */
package com.vellevan.android_ump_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_LibInitMgr;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;
import com.vellevan.android_ump_lib.MsgDealer.MJSDK_UmpLib_Msg_ump_isPrivacy;
import com.vellevan.android_ump_lib.MsgDealer.MJSDK_UmpLib_Msg_ump_show;

public class MJSDK_UmpLib_InitDealer implements _IMJSDK_ComponentInitDealer {

    private static final String TAG = "MJSDK_UmpLib_InitDealer";

    /**
     * Read by UmpSdk.showPrivacyOptionsForm; null until init runs.
     */
    public static Activity _activity;

    //初始化组件
    @Override
    public boolean init(Activity activity) {

        Log.d("MJSDK_UmpLib", "start init Ump Lib");

        // Stored before the version checks, so it is set even when init returns false.
        _activity = activity;

        //复核依赖库版本
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 1, 0)) {
            Log.e("MJSDK_UmpLib", "Ump Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        //复核依赖资源库版本
        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 1, 5, 0)) {
            Log.e("MJSDK_UmpLib", "Ump Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        MJSDK_LibInitMgr.addIMJSDK_LibInitObj(new MJSDK_LibInit());

        // Consent gathering starts here, before the handlers are registered; its callbacks arrive
        // later and drive UmpSdk.doOtherLibInit.
        UmpSdk.umpInit(_activity);

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_UmpLib_Msg_ump_isPrivacy());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_UmpLib_Msg_ump_show());

        return true;
    }

    //创建本Lib的版本号
    @Override
    public MJSDK_ComponentVersion creatLibVersion() {
        return new MJSDK_UmpLib_Version(0, 1, 1, 0);
    }

    @Override
    public void initThirdSdk() {
        AppLog.e(TAG, "---initThirdSdk---");

        // Reads the ad application id from manifest metadata; an empty value is reported as error
        // 80501 but does not stop startup.
        String gId = MJSDK_CommonMethod.getMetaDataValue(_activity, "com.google.android.gms.ads.APPLICATION_ID");
        AppLog.e(TAG, "---gId: " + gId);

        if(gId.equals("")) {
            MJSDK.onSDKError(80501, "---gId: " + gId);
        }
    }

    @Override
    public boolean initPreActivityCreate() {
        Log.e("MJSDK_UmpLib", "init pre activity create");
        return true;
    }

    @Override
    public boolean afterActivityCreate() {
        Log.e("MJSDK_UmpLib", "after pre activity create");
        return true;
    }
}
