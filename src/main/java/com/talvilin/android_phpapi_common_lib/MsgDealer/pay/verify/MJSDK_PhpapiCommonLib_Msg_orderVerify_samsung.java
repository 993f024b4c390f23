/*
 * Handles "orderVerify"/"samsung" messages by passing the raw message, the Samsung notify
 * endpoint, the tag "samsung" and the committer straight to the shared orderVerify; no parsing,
 * field check or payment scaling happens in this class.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 Samsung订单验证
 */
public class MJSDK_PhpapiCommonLib_Msg_orderVerify_samsung extends _AMJSDK_MsgSubDealer {



    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // Codes 10243 and 10244 match those used by the other store handlers.
        MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderVerify(
                MJSDK_SDKServerAPI.NOTIFY_SAMSUNG, _msg, "samsung",
                _commiter, 10243, 10244);
    }

    @Override
    public String getMainOrderStr() {
        return "orderVerify";
    }

    @Override
    public String getSubOrderStr() {
        return "samsung";
    }
}
