/*
 * Reads "mainOrder" and "channle_type" from a JSON message and passes them to
 * MJSDK_Mgr_Pay.req_localProduct with a false flag and the committer.
 */
package com.talvilin.mjsdk_business.MsgDealer.Pay;

import com.talvilin.mjsdk_business.Processor.Pay.MJSDK_Mgr_Pay;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_localProduct extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "localProduct";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            // The key is spelled "channle_type", so senders must use that exact name or the
            // message fails with code 10100.
            final String channleType = jsonObject.getString("channle_type");

            // The false third argument is the only difference from the localSubProduct dealer,
            // which passes true.
            MJSDK_Mgr_Pay.req_localProduct(channleType, mainOrder, false, msgCommiter);
        } catch (Throwable e) {
            msgCommiter.commitFail(10100, "[mj_localProduct] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
