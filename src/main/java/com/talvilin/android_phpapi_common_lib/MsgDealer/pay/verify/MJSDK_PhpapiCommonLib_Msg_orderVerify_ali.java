/*
 * Routes the "orderVerify" message with sub-order "alipay" to the shared tool's orderUnVerify,
 * passing the raw message and committer untouched; no server endpoint is passed here.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify;

import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_orderVerify_ali extends _AMJSDK_MsgSubDealer {

    private String m_order_id;


    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // Passes the code pair 10247/10248, not the 10243/10244 pair that the store handlers use.
        MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderUnVerify(
                "orderVerify_ali", _msg, _commiter,
                10247,
                10248);
    }

    @Override
    public String getMainOrderStr() {
        return "orderVerify";
    }

    @Override
    public String getSubOrderStr() {
        return "alipay";
    }

}
