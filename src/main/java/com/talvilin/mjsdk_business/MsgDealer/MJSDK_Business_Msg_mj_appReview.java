/*
 * Reads "mainOrder" from a JSON message and calls MJSDK_Bridge.callMJSDKFun with it, the fixed
 * name "appReview", an empty argument string and the committer; any failure is reported through
 * commitFail.
 */
package com.talvilin.mjsdk_business.MsgDealer;

import com.talvilin.mjsdk_business.MJSDK_Bridge.MJSDK_Bridge;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_appReview extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "appReview";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");

            // 渠道直达
            MJSDK_Bridge.callMJSDKFun(mainOrder,"appReview","",msgCommiter);
        } catch (Throwable e) {
            // Only malformed JSON, a missing "mainOrder" or a synchronous throw from the bridge
            // call reach this handler, as code 10100.
            msgCommiter.commitFail(10100, "[mj_appReview] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
