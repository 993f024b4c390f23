/*
 * Reads "mainOrder", "params" and an optional "thirdSDKArg" from a JSON message and passes them,
 * in that order, with the committer to MJSDK_Mgr_UserLogin.req_userLogin; failures are reported
 * through commitFail.
 */
package com.talvilin.mjsdk_business.MsgDealer.Login;

import com.talvilin.mjsdk_business.Processor.Login.MJSDK_Mgr_UserLogin;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_userLogin extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "userLogin";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            // The optional "thirdSDKArg" value goes to the account login. If it is absent, an empty
            // string is passed.
            final String thirdSDKArg = jsonObject.has("thirdSDKArg") ? jsonObject.getString("thirdSDKArg") : "";

            // "params" is read inline while the arguments are evaluated, so a message lacking it
            // throws before req_userLogin runs and is reported as failure 10100.
            MJSDK_Mgr_UserLogin.req_userLogin(mainOrder, jsonObject.getString("params"), thirdSDKArg, msgCommiter);
        } catch (Throwable e) {
            msgCommiter.commitFail(10100, "[mj_userLogin] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
