/*
 * Reads "mainOrder" and "productInfo" from a JSON message and calls MJSDK_Mgr_Pay.req_pay with the
 * flag set to true, otherwise matching the pay dealer.
 */
package com.talvilin.mjsdk_business.MsgDealer.Pay;

import com.talvilin.mjsdk_business.Processor.Pay.MJSDK_Mgr_Pay;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_subPay extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "subPay";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            // Both keys are required; if either is missing, the exception is caught below and
            // req_pay is never called.
            final String productInfo = jsonObject.getString("productInfo");

            MJSDK_Mgr_Pay.req_pay(productInfo, mainOrder, true, msgCommiter);
        } catch (Throwable e) {
            // Every dealer here uses failure code 10100; only the bracketed prefix tells them
            // apart.
            msgCommiter.commitFail(10100, "[mj_subPay] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
