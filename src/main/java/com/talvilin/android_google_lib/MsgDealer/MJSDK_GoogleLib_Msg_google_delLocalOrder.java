package com.talvilin.android_google_lib.MsgDealer;

import com.talvilin.android_google_lib.MJSDK_GoogleLibError;
import com.talvilin.android_google_lib.Order.OrderMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "google"/"delLocalOrder": the server lib sends it with the bare order id after a
 * successful orderVerify/google, and the order leaves the local store.
 */
public class MJSDK_GoogleLib_Msg_google_delLocalOrder extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "delLocalOrder";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        if(!OrderMgr.delOrder(param))
        {
            commiter.commitFail(MJSDK_GoogleLibError.C_Google_Close_Order_Fail, "本地订单不存在, order_id: " + param);
            return;
        }
        commiter.commitCallbackMsg(param);
    }
}
