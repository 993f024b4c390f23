/*
 * Reads "mainOrder" and "productInfo" from a JSON message and calls MJSDK_Mgr_Pay.req_pay with
 * productInfo first, then mainOrder, a false flag and the committer.
 */
package com.talvilin.mjsdk_business.MsgDealer.Pay;

import com.talvilin.mjsdk_business.Processor.Pay.MJSDK_Mgr_Pay;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_pay extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "pay";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
                JSONObject jsonObject = new JSONObject(msg);

                // 解析msg
                final String mainOrder = jsonObject.getString("mainOrder");
                final String productInfo = jsonObject.getString("productInfo");

                // The false flag separates this dealer from subPay, which is otherwise identical
                // and passes true.
                MJSDK_Mgr_Pay.req_pay(productInfo, mainOrder, false, msgCommiter);
        } catch (Throwable e) {
            // Any failure, from parsing or from the payment call, reaches the committer as code
            // 10100 with the raw message.
            msgCommiter.commitFail(10100, "[mj_pay] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
