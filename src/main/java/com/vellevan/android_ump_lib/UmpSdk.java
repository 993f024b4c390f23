/*
 * Wraps the User Messaging Platform consent flow and gates the start of four other components on
 * it. umpInit requests consent info and shows the consent form if required; both its success and
 * error paths set umpCallBack, try doOtherLibInit and tell the engine that ump is complete.
 * doOtherLibInit only logs until both allLibInit and umpCallBack are true, so it has to be called
 * again after each flag is set. The stored ConsentInformation is read by isPrivacyOptionsRequired,
 * so umpInit must run first.
 */
package com.vellevan.android_ump_lib;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class UmpSdk {
    private static final String TAG = "UmpSdk";

    /**
     * Nothing in this class sets it true; doOtherLibInit needs it together with umpCallBack.
     */
    public static boolean allLibInit = false;

    /**
     * Set true by either umpInit callback, whether the consent request succeeded or failed.
     */
    public static boolean umpCallBack = false;

    /**
     * Assigned in umpInit and null until then.
     */
    private static ConsentInformation consentInformation;

    /**
     * Sends a message to the named component with the given data; the callback only logs a success
     * message and ignores the other outcomes.
     */
    private static void callInit(String sdkObj, String sdkFunc, String sdkData){

        MJSDK.dealMsg(sdkObj, sdkFunc, sdkData, new _IMJSDK_MsgCommiter() {

                                @Override
                                public void commitCallbackMsg(String msg) {
                                    AppLog.e(TAG, "msg: " + msg);
                                }

                                @Override
                                public void commitCallbackMsgByProxy(String msg) {

                                }

                                @Override
                                public void commitFail(int ErrorCode, String ErrorMessage) {

                                }

                                @Override
                                public void commitFailByProxy(int ErrorCode, String ErrorMessage) {

                                }
                            }
        );
    }

    /**
     * Each call made while both flags are true sends all four init messages, each with null data.
     */
    public static void doOtherLibInit() {
        if (allLibInit && umpCallBack) {
            AppLog.e(TAG, "doOtherLibInit");

            callInit("maxAd", "init", null);
            callInit("appsflyer", "init", null);
            callInit("firebase", "init", null);
            callInit("tiktok", "init", null);
        } else{
            AppLog.e(TAG, "allLibInit: " + allLibInit + ", umpCallBack: " + umpCallBack);
        }
    }

    /**
     * Compares the status from the last consent info update with REQUIRED.
     */
    public static boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * The form is shown on the UI thread; the commiter gets failure 80502 with the form error's
     * code and message, or a success message when there is no error.
     */
    public static void showPrivacyOptionsForm(final _IMJSDK_MsgCommiter _commiter) {
        MJSDK_UmpLib_InitDealer._activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        UserMessagingPlatform.showPrivacyOptionsForm(
                                MJSDK_UmpLib_InitDealer._activity,
                                formError -> {
                                    AppLog.e(TAG, "formError: " + formError);
                                    if (formError != null) {
                                        _commiter.commitFail(80502, "formError ErrorCode: " + formError.getErrorCode() + ", formError Message: " + formError.getMessage());
                                    } else {
                                        _commiter.commitCallbackMsg("请求 ump_show Suc");
                                    }
                                });
                    }
                });
    }

    public static void umpInit(Activity activity) {
        ConsentRequestParameters params;
        // The setDebugUserGeography manifest flag forces an EEA debug geography for the device
        // whose hashed id is given in setTestingDeviceID, so the consent form can be tested from
        // any region.
        boolean booleanTestRegion = MJSDK_CommonMethod.getBooleanMetaDataValue(activity, "setDebugUserGeography");
        if (booleanTestRegion) {
            AppLog.e(TAG, "setDebugUserGeography: " + booleanTestRegion);

            // For testing purposes, you can force a DebugGeography of EEA or NOT_EEA.
            String setTestingDeviceID = MJSDK_CommonMethod.getMetaDataValue(activity, "setTestingDeviceID");
            AppLog.e(TAG, "setTestingDeviceID: " + setTestingDeviceID);

            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(setTestingDeviceID)
                    .build();

            params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build();
        } else{
            params = new ConsentRequestParameters
                    .Builder()
                    .build();
        }

        // Stored so isPrivacyOptionsRequired can query it after the update.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    // Shows a form only when the updated info says one is required; the listener
                    // runs either way, with a null error when no form was needed or the form
                    // closed normally.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                AppLog.e(TAG, "loadAndShowError: " + loadAndShowError);
                                if (loadAndShowError != null) {
                                    AppLog.e(TAG, String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                                    // Load or show errors are reported as step 11201 but do not
                                    // block the rest of startup.
                                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(
                                            11201,
                                            "isPrivacyOptionsRequired: " + isPrivacyOptionsRequired() + "msg: " + String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage())
                                    );
                                }
                                // umpCallBack is set before doOtherLibInit, which reads it.
                                umpCallBack = true;
                                doOtherLibInit();
                                MJSDK.sendMsgToEngine("ump", "complete", "");
                            });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    AppLog.e(TAG, String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(
                            11201,
                            "isPrivacyOptionsRequired: " + isPrivacyOptionsRequired() + "msg: " + String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage())
                    );
                    // The failure path ends the same way as success, so the other components still
                    // start when consent info could not be fetched.
                    umpCallBack = true;
                    doOtherLibInit();
                    MJSDK.sendMsgToEngine("ump", "complete", "");
                });
    }
}
