/*
 * Starts a Google Play purchase for an order the server has already created. It checks the JSON
 * param for both ids and stores the pass-through extension and the caller's commiter in static
 * fields of GooglePayMgr. It then launches the billing flow for that product and order.
 */
package com.talvilin.android_google_lib.MsgDealer;

import com.talvilin.android_google_lib.GooglePayMgr;
import com.talvilin.android_google_lib.MJSDK_GoogleLibError;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles "google"/"inAppPurchases". The param is the created order with product_id and order_id;
 * the purchase result comes later through GooglePayMgr._commiter.
 */
public class MJSDK_GoogleLib_Msg_google_inAppPurchases extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "inAppPurchases";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        try
        {
            JSONObject order = new JSONObject(param);
            // Both ids are required. For the extension, optString below turns a missing key into
            // an empty string rather than an error.
            if(!order.has("product_id") || !order.has("order_id"))
            {
                commiter.commitFail(MJSDK_GoogleLibError.C_Unity_ParmErr, "参数缺失: product_id/order_id, param: " + param);
                return;
            }
            // 透传字段，消耗成功后随结果返回
            GooglePayMgr.extension = order.optString("extension");
            // Stored before launchBillingFlow so the billing callback finds this caller. A second
            // purchase started before the first finishes overwrites both static fields.
            GooglePayMgr._commiter = commiter;
            GooglePayMgr.launchBillingFlow(order.getString("product_id"), order.getString("order_id"));
        } catch (JSONException e)
        {
            commiter.commitFail(MJSDK_GoogleLibError.C_Unity_JsonErr, "\n" + e.getMessage());
        }
    }
}
