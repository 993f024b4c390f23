/*
 * Parses the param as a JSON array and hands it, with the caller's commiter, to
 * GooglePayMgr.querySkuDetailsAsync, which answers asynchronously. A parse failure is the one case
 * answered here.
 */
package com.talvilin.android_google_lib.MsgDealer;

import com.talvilin.android_google_lib.GooglePayMgr;
import com.talvilin.android_google_lib.MJSDK_GoogleLibError;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles "google"/"localProduct". The param is the server's product list, whose
 * {pay_product_id, app_product_id} pairs are queried from the store.
 */
public class MJSDK_GoogleLib_Msg_google_localProduct extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "localProduct";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        try
        {
            // The commiter goes in as an argument, not through GooglePayMgr._commiter as the
            // purchase handler does.
            GooglePayMgr.querySkuDetailsAsync(new JSONArray(param), commiter);
        } catch (JSONException e)
        {
            // A param that is valid JSON but not an array, such as an object, also lands here.
            commiter.commitFail(MJSDK_GoogleLibError.C_Unity_JsonErr, "\n" + e.getMessage());
        }
    }
}
