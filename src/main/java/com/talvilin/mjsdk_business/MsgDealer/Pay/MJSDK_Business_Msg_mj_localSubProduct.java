/*
 * Same parsing as the localProduct dealer, reading "mainOrder" and "channle_type", but calls
 * MJSDK_Mgr_Pay.req_localProduct with the flag set to true.
 */
package com.talvilin.mjsdk_business.MsgDealer.Pay;

import com.talvilin.mjsdk_business.Processor.Pay.MJSDK_Mgr_Pay;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_localSubProduct extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "localSubProduct";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {

        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            // Both keys are required; a message without either one throws and is reported as
            // failure 10100 with its raw text.
            final String channleType = jsonObject.getString("channle_type");


            // The channel type comes first, then the main order, then the flag.
            MJSDK_Mgr_Pay.req_localProduct(channleType, mainOrder, true, msgCommiter);
        } catch (Throwable e) {
            msgCommiter.commitFail(10100, "[mj_localSubProduct] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
