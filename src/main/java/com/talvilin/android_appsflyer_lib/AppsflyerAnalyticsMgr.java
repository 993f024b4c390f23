/*
 * Wraps the AppsFlyer SDK for the rest of the SDK. init stores the activity, registers
 * conversionListener, runs AppsflyerMgr.init and then starts tracking. customEvent and
 * purchaseEvent log events and report each outcome through the given message committer. The
 * conversion listener turns non-organic first-launch data into a "deepLink" engine message, unless
 * AppsflyerMgr.bDeal suppresses it. The static activity is set only by init, so every other method
 * should run after it.
 */
package com.talvilin.android_appsflyer_lib;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.talvilin.android_appsflyer_lib.AppsflyerMgr.AppsflyerMgr;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.util.Map;
import java.util.Objects;

public class AppsflyerAnalyticsMgr {
    private static final String TAG = "AppsflyerAnalytics";
    /**
     * Stays null until init runs; logEvent and getAppsFlyerUID receive whatever value is here at
     * call time.
     */
    private static Activity activity = null;

    /**
     * msgCommiter is optional here. Success reports "customEvent Suc", and failure reports code
     * 60304 with the SDK's error code and description appended.
     */
    public static void customEvent(String eventName, Map<String, Object> eventValues, _IMJSDK_MsgCommiter msgCommiter) {

        AppsFlyerLib.getInstance().logEvent(activity, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                AppLog.e(TAG, "Event sent successfully");
                // The callback fires asynchronously after logEvent returns, so a null committer
                // simply drops the result.
                if (msgCommiter != null) msgCommiter.commitCallbackMsg("customEvent Suc");
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                Log.d(TAG, "Event custom failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"+ "Error description: " + errorDescription);
                if (msgCommiter != null) msgCommiter.commitFail(60304, "appsflyer 自定义事件上报失败" + "Event custom failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"+ "Error description: " + errorDescription);
            }
        });
    }

    /**
     * Unlike customEvent, msgCommiter is used without a null check, so callers must pass one.
     * Success reports "purchaseEvent Suc", and failure uses 60303.
     */
    public static void purchaseEvent(Map<String, Object> eventValues, _IMJSDK_MsgCommiter msgCommiter) {
        AppsFlyerLib.getInstance().logEvent(activity, "af_purchase", eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                AppLog.e(TAG, "Event sent successfully");
                msgCommiter.commitCallbackMsg("purchaseEvent Suc");
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                Log.d(TAG, "Event PURCHASE failed to be sent:\n" +
                        "Error code: " + errorCode + "\n" +
                        "Error description: " + errorDescription);
                msgCommiter.commitFail(60303, "appsflyer 购买事件上报失败" + ", Event PURCHASE failed to be sent:\n" +
                        "Error code: " + errorCode + "\n" +
                        "Error description: " + errorDescription);
            }
        });
    }


    /**
     * Handed to AppsFlyerLib.init in init, so it only receives callbacks after init has run.
     */
    public static AppsFlyerConversionListener conversionListener =  new AppsFlyerConversionListener() {

        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            // requireNonNull throws a NullPointerException if af_status is missing. Any value
            // other than "Non-organic" (for example "Organic") only logs.
            if (Objects.requireNonNull(conversionData.get("af_status")).toString().equals("Non-organic")) {
                // The flag is compared as text, so a missing key throws, and any value other than
                // "true" counts as a repeat launch.
                boolean is_first_launch = Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true");
                if (is_first_launch == true) {
                    AppLog.e(TAG, "Conversion: First Launch");
                    String jsonStr = MJSDK_CommonMethod.convertMapToJson(conversionData);
                    AppLog.e(TAG, "jsonStr: " + jsonStr);
                    // Step 12202 is reported with the full JSON before the bDeal check, so it is
                    // sent even when the engine message is skipped.
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12202, jsonStr);
                    // bDeal works as a one-shot suppressor: when it is set, it is cleared and the
                    // deepLink message is skipped this time only.
                    if (AppsflyerMgr.bDeal) {
                        AppsflyerMgr.bDeal = false;
                    } else {
                        MJSDK.sendMsgToEngine("mj", "deepLink", jsonStr);
                    }
                    return;
                } else {
                    AppLog.e(TAG, "Conversion: Not First Launch");
                }
            } else {
                AppLog.e(TAG, "Conversion: This is an organic install.");
            }
        }
        @Override
        public void onConversionDataFail(String errorMessage) {
            AppLog.e(TAG, "error getting conversion data: " + errorMessage);
            // Conversion failures are reported only as step 12203 with the raw message; the engine
            // gets nothing.
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12203,errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            AppLog.e(TAG, "onAppOpenAttribution: This is fake call.");
            // Both attribution callbacks only report to step 99999 and never notify the engine.
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(99999,"onAppOpenAttribution attributionData: " + attributionData.toString());
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            AppLog.e(TAG, "error onAttributionFailure : " + errorMessage);
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(99999,"onAttributionFailure errorMessage: " + errorMessage);
        }
    };

    public static String getAppsflyerUid() {
        // Uses the activity stored by init, so before init it passes null.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
    }

    public static void init(Activity act, String devKey) {
        // The activity is stored first so that event and UID calls made after init use it.
        AppsflyerAnalyticsMgr.activity = act;

        // The listener is registered here, before start, so the conversion result of the launch
        // reaches it.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, act);

        AppsflyerMgr.init();

        AppsFlyerLib.getInstance().start(act, devKey, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Launch sent successfully, got 200 response code from server");
                // This is the only place that sets isThirdInit, and only on a successful launch,
                // which makes later starInitSdk calls return early.
                MJSDK_AppsflyerLib_InitDealer.isThirdInit = true;
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                Log.d(TAG, "Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDescription);
                // A failed launch goes to the global SDK error handler with code 60302, and
                // isThirdInit stays false.
                MJSDK.onSDKError(60302, "Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDescription);
            }
        });
    }
}
