/*
 * Reads "mainOrder" and an optional "thirdSDKArg" from a JSON message and forwards them with the
 * committer to MJSDK_Mgr_AccountLogin.req_thirdPartyUserInfo; parse errors and thrown failures are
 * reported through commitFail.
 */
package com.talvilin.mjsdk_business.MsgDealer.Login;

import com.talvilin.mjsdk_business.Processor.Login.MJSDK_Mgr_AccountLogin;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_thirdUserInfo extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "thirdUserInfo";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            // When "thirdSDKArg" is missing, the call still goes ahead with an empty string.
            final String thirdSDKArg = jsonObject.has("thirdSDKArg") ? jsonObject.getString("thirdSDKArg") : "";

            MJSDK_Mgr_AccountLogin.req_thirdPartyUserInfo(mainOrder, thirdSDKArg, msgCommiter);

        } catch (Throwable e) {
            // Any Throwable from parsing or from the forwarded call yields code 10100 and text
            // holding the original message; a null exception message is appended as "null".
            msgCommiter.commitFail(10100, "[mj_thirdUserInfo] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
