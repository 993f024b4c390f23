/*
 * Gates the AppLovin component on minimum versions of the common and resource libs, then registers
 * the message handlers that expose ads and debuggers to the dispatcher, and later starts the
 * AppLovin SDK with the key read from manifest metadata. The component framework calls
 * init(activity) first; that stores the Activity in a static field that starInitSdk later reads,
 * so init must run before any SDK start. initThirdSdk starts the SDK at once only when the UMP
 * class is absent. When that class is present, starInitSdk is left to other callers. A static flag
 * makes repeated starts after a success do nothing.
 */
package com.talvilin.android_applovin_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_banner;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_closeBanner;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_closeMREC;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_init;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_interstitial;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_mediationDebugger;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_mrec;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_rewarded;
import com.talvilin.android_applovin_lib.MsgDealer.MJSDK_AppLovinLib_Msg_maxAd_setCreativeDebugger;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_AndroidAppLovinLib_InitDealer implements _IMJSDK_ComponentInitDealer {
    private static final String TAG = "MJSDK_AndroidAppLovinLib_InitDealer";

    /**
     * Static, so it is shared by every instance of this dealer. It is set only after MaxMgr.init
     * has been called, so a failed start can be tried again.
     */
    private static boolean isInitSdk = false;

    /**
     * Set on every init call and read by starInitSdk for the metadata lookups and MaxMgr.init; it
     * stays null if starInitSdk runs before init.
     */
    public static Activity _activity;

    @Override
    public boolean init(Activity activity) {
        Log.d("MJSDK_ApplovinLib", "start init Applovin Lib");
        _activity = activity;

        // Returning false here skips every regSubDealer call below, so none of the AppLovin
        // message handlers exist when the common lib check fails; code 10002 is reported with
        // "CommonLib" so the caller can tell which dependency failed.
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 1, 0)) {
            Log.e("MJSDK_ApplovinLib", "Applovin Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        // Same gate for the resource lib, reported as 10002 with "ResourceLib"; it is checked only
        // after the common lib passes.
        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 1, 0, 3)) {
            Log.e("MJSDK_ApplovinLib", "Applovin Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        // Only the maxAd_init handler receives this dealer instance. The other eight handlers are
        // built without it.
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_init(this));
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_rewarded());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_interstitial());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_banner());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_mrec());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_closeBanner());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_closeMREC());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_mediationDebugger());
        MJSDK_MsgDispather
                .getInstance()
                .regSubDealer(new MJSDK_AppLovinLib_Msg_maxAd_setCreativeDebugger());

        return true;
    }

    @Override
    public MJSDK_ComponentVersion creatLibVersion() {
        return new MJSDK_AppLovinLib_Version(0, 1, 7, 0);
    }

    @Override
    public boolean initPreActivityCreate() {
        // These two lifecycle hooks do nothing but log and report success, so the framework never
        // sees a failure from them.
        Log.e("MJSDK_ApplovinLib", "init pre activity create");
        return true;
    }

    @Override
    public boolean afterActivityCreate() {
        Log.e("MJSDK_ApplovinLib", "after pre activity create");
        return true;
    }

    @Override
    public void initThirdSdk() {
        // isClassExists probes for the UMP class by name. When it is missing, the SDK starts here
        // at once; when it is present, this method does nothing.
        if (!MJSDK_CommonMethod.isClassExists("com.vellevan.android_ump_lib.UmpSdk")) {
            // 容错处理 未集成UMP的接入,直接进行sdk初始化
            starInitSdk();
        }
    }

    public void starInitSdk() {
        // After a successful start, later calls from initThirdSdk or from anywhere else return
        // here without touching MaxMgr again.
        if (isInitSdk) {
            return;
        }

        AppLog.e(TAG, "---initThirdSdk---");

        // Both values come from manifest metadata of _activity. The Google application id is only
        // logged and put into the error text; it is not passed to MaxMgr.
        String appLovinSdkKey = MJSDK_CommonMethod.getMetaDataValue(_activity,
                "applovin.sdk.key");
        String googleId = MJSDK_CommonMethod.getMetaDataValue(_activity,
                "com.google.android.gms.ads.APPLICATION_ID");


        AppLog.e(TAG, "---applovin_sdk_key: " + appLovinSdkKey + ", gId: " + googleId);

        // An empty key reports 70101 and returns before isInitSdk is set. For example, a manifest
        // without applovin.sdk.key that yields "" produces error 70101, and a later call tries
        // again.
        if (appLovinSdkKey.equals("")) {
            MJSDK.onSDKError(70101,
                    "---applovin_sdk_key: " + appLovinSdkKey
                            + ", gId: " + googleId);
            return;
        }


        MaxMgr.init(_activity, appLovinSdkKey);

        isInitSdk = true;
    }
}
