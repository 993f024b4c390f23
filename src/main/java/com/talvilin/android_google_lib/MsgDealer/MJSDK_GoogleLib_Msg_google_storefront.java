/*
 * Handles the "google"/"storefront" message by asking the Play Billing client for its billing
 * config and reporting the country code it holds. dealMsg only runs the guards and starts the
 * request. The answer reaches the commiter later, from the billing library's callback, either as
 * the bare country code or as 50211 with the response code.
 */
package com.talvilin.android_google_lib.MsgDealer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.GetBillingConfigParams;
import com.talvilin.android_google_lib.GooglePayMgr;
import com.talvilin.android_google_lib.MJSDK_GoogleLibError;
import com.talvilin.android_google_lib.MJSDK_GoogleLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_GoogleLib_Msg_google_storefront extends _AMJSDK_MsgSubDealer
{
    public static final String TAG = "GOOGLE_STOREFRONT";

    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "storefront";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        // This check comes before the billing-client check, so a missing server_client_id is
        // reported as 50205 even when billing is ready.
        if(!MJSDK_GoogleLib_InitDealer.isCanLogin)
        {
            commiter.commitFail(MJSDK_GoogleLibError.C_None_Config_Param, "未配置google客户端id");
            return;
        }

        if(GooglePayMgr.billingClient == null)
        {
            commiter.commitFail(MJSDK_GoogleLibError.C_Google_storefront_Fail, "billingClient == null");
            return;
        }
        getGoogleStoreFront(commiter);
    }

    private static void getGoogleStoreFront(_IMJSDK_MsgCommiter commiter)
    {
        GetBillingConfigParams getBillingConfigParams = GetBillingConfigParams.newBuilder().build();
        GooglePayMgr.billingClient.getBillingConfigAsync(
                getBillingConfigParams,
                (billingResult, billingConfig) -> {
                    // Success needs both an OK response and a non-null config. Any other pair,
                    // such as OK with a null config, falls to the failure branch.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null)
                    {
                        String countryCode = billingConfig.getCountryCode();
                        AppLog.e(TAG, "countryCode: " + countryCode);
                        commiter.commitCallbackMsg(countryCode);
                    }
                    else
                    {
                        // String.valueOf prints "null" for a missing config instead of throwing,
                        // which gives a message such as "Code: 3, billingConfig: null".
                        String msg = "Code: " + billingResult.getResponseCode() + ", billingConfig: " +  String.valueOf(billingConfig);
                        AppLog.e(TAG, msg);
                        commiter.commitFail(MJSDK_GoogleLibError.C_Google_storefront_Fail, msg);
                    }
                });
    }
}
