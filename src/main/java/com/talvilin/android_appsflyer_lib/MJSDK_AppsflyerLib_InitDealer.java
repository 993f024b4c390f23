/*
 * Acts as the component init dealer for the AppsFlyer library. init stores the activity, checks
 * minimum versions of the common and resource libs, tries to start the SDK, and registers a
 * lifecycle task and four message dealers. The init-message dealer receives this instance.
 * Starting the SDK is skipped when the UMP SDK class exists. The static flags isInitSdk and
 * isThirdInit make starInitSdk return early after a start has happened or a launch has succeeded.
 */
package com.talvilin.android_appsflyer_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_appsflyer_lib.MsgDealer.MJSDK_AppsflyerLib_Msg_appsflyer_customEvent;
import com.talvilin.android_appsflyer_lib.MsgDealer.MJSDK_AppsflyerLib_Msg_appsflyer_init;
import com.talvilin.android_appsflyer_lib.MsgDealer.MJSDK_AppsflyerLib_Msg_appsflyer_purchaseEvent;
import com.talvilin.android_appsflyer_lib.MsgDealer.MJSDK_AppsflyerLib_Msg_appsflyer_uid;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleManager;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_AppsflyerLib_InitDealer implements _IMJSDK_ComponentInitDealer {
    private static final String TAG = "MJSDK_AppsflyerLib_InitDealer";
    /**
     * Set after AppsflyerAnalyticsMgr.init returns, whereas isThirdInit is set only by a
     * successful launch callback.
     */
    private static boolean isInitSdk = false;
    public static boolean isThirdInit = false;
    public static Activity _activity = null;

    @Override
    public MJSDK_ComponentVersion creatLibVersion() {
        // Reports this library as version 0.1.7.0.
        return new MJSDK_AppsflyerLib_Version(
                0, 1, 7, 0);
    }

    @Override
    public boolean initPreActivityCreate() {
        Log.e("MJSDK_AppsflyerLib", "init pre activity create");
        return true;
    }

    @Override
    public boolean afterActivityCreate() {
        Log.e("MJSDK_AppsflyerLib", "after pre activity create");
        return true;
    }

    @Override
    public boolean init(Activity act) {
        Log.d("MJSDK_AppsflyerLib", "start init Appsflyer Lib");

        // Stored before the version checks, so starInitSdk can read meta-data from it even if it
        // is called later.
        _activity = act;

        // 检查common组件版本号
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 12, 1)) {
            Log.e("MJSDK_Appsflyer", "Appsflyer Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        // 检查resource组件版本号
        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 1, 0, 3)) {
            Log.e("MJSDK_Appsflyer", "Appsflyer Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        // The SDK start is attempted before the dealers are registered, so engine messages can
        // only arrive after it.
        initThirdSdk();

        // 注册生命周期任务
        MJSDK_LifecycleManager.registerTask(new MJSDK_AppsflyerTask());

        // ---------------------------------------注册分发器--------------------------------------
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_AppsflyerLib_Msg_appsflyer_customEvent());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_AppsflyerLib_Msg_appsflyer_purchaseEvent());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_AppsflyerLib_Msg_appsflyer_uid());
        // Passing this gives the init message dealer access to this dealer instance.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_AppsflyerLib_Msg_appsflyer_init(this));

        return true;
    }

    // Initialize directly only when the UMP lib is absent
    @Override
    public void initThirdSdk() {
        // When the UMP class is on the classpath, nothing here starts the SDK.
        if(!MJSDK_CommonMethod.isClassExists("com.vellevan.android_ump_lib.UmpSdk")){
            starInitSdk();
        }
    }

    public void starInitSdk() {
        // Repeated calls are ignored once a start has been made in this process.
        if (isInitSdk) {
            return;
        }

        if (isThirdInit) {
            AppLog.e(TAG, "---initThirdSdk---已经初始化过了");
            return;
        }

        AppLog.e(TAG, "---initThirdSdk---");
        String appsflyer_dev_key = MJSDK_CommonMethod.getMetaDataValue(_activity, "appsflyer_dev_key");
        // Only the key's length is logged, never its value.
        AppLog.e(TAG, "---appsflyer_dev_key length: " + (appsflyer_dev_key == null ? 0 : appsflyer_dev_key.length()));
        // An empty key reports 60301 and returns without setting isInitSdk, so a later call can
        // try again.
        if (appsflyer_dev_key.equals("")) {
            MJSDK.onSDKError(60301, "---appsflyer_dev_key: " + appsflyer_dev_key);
            return;
        }

        AppsflyerAnalyticsMgr.init(_activity, appsflyer_dev_key);

        // Set right after init is called; the launch outcome arrives asynchronously and is tracked
        // separately by isThirdInit.
        isInitSdk = true;
    }
}
