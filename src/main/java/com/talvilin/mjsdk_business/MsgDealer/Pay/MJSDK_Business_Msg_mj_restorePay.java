/*
 * Reads "mainOrder", "transactionId" and "productInfo" from a JSON message and passes them with
 * the committer to MJSDK_Mgr_SubPay.restoreStepTwo_restorePay; any failure is reported through
 * commitFail instead.
 */
package com.talvilin.mjsdk_business.MsgDealer.Pay;

import com.talvilin.mjsdk_business.Processor.Pay.MJSDK_Mgr_SubPay;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_restorePay extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "restorePay";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            final String transactionId = jsonObject.getString("transactionId");
            // All three keys are required: a missing one throws before the call and becomes
            // failure 10100.
            final String productInfo = jsonObject.getString("productInfo");

            // Unlike the pay dealers, the main order comes first here and product info last.
            MJSDK_Mgr_SubPay.restoreStepTwo_restorePay(mainOrder, transactionId, productInfo, msgCommiter);

        } catch (Throwable e) {
            msgCommiter.commitFail(10100, "[mj_restorePay] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
