/*
 * Handles "orderVerify"/"onestore" messages through the shared orderUnVerify with the key
 * "orderVerify_onestore", passing the raw message and committer along; no endpoint, parsing or
 * field check happens here.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify;

import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_orderVerify_onestore extends _AMJSDK_MsgSubDealer {


    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // Uses the 10243/10244 code pair, not the separate pairs of the Alipay and WeChat
        // handlers.
        MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderUnVerify(
                "orderVerify_onestore", _msg, _commiter,
                10243,
                10244);
    }

    @Override
    public String getMainOrderStr() {
        return "orderVerify";
    }

    @Override
    public String getSubOrderStr() {
        return "onestore";
    }

}
