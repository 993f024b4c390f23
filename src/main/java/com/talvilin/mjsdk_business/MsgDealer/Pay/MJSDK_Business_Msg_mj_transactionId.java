/*
 * Reads "mainOrder" and "pay_type" from a JSON message and passes them, pay type first, with the
 * committer to MJSDK_Mgr_SubPay.restoreStepOneSelect_transactionId; failures are reported through
 * commitFail.
 */
package com.talvilin.mjsdk_business.MsgDealer.Pay;

import com.talvilin.mjsdk_business.Processor.Pay.MJSDK_Mgr_SubPay;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_transactionId extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "transactionId";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            // "pay_type" is required and read as text; a message without it is reported as failure
            // 10100 before the call runs.
            final String pay_type = jsonObject.getString("pay_type");

            MJSDK_Mgr_SubPay.restoreStepOneSelect_transactionId(pay_type, mainOrder, msgCommiter);
        } catch (Throwable e) {
            // The failure text carries the raw message and the exception's message, which appears
            // as "null" if the exception has none.
            msgCommiter.commitFail(10100, "[mj_transactionId] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
