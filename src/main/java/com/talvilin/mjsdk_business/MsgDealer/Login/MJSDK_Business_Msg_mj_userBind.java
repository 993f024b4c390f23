/*
 * Reads "mainOrder", "token", "isBind" and an optional "thirdSDKArg" from a JSON message, turns
 * "isBind" into a boolean and calls MJSDK_Mgr_UserLogin.req_userAccountBind with them and the
 * committer.
 */
package com.talvilin.mjsdk_business.MsgDealer.Login;

import com.talvilin.mjsdk_business.Processor.Login.MJSDK_Mgr_UserLogin;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_userBind extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "userBind";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");
            final String access_token = jsonObject.getString("token");
            // "token" and "isBind" are required: a missing one throws and is reported as failure
            // 10100.
            final String isBind = jsonObject.getString("isBind");
            final String thirdSDKArg = jsonObject.has("thirdSDKArg") ? jsonObject.getString("thirdSDKArg") : "";

            // Only the exact string "1" means true; "0", "true" or " 1" all give false.
            boolean shouldBind = isBind.equals("1") ? true : false;
            // The argument order differs from the order in which the fields are read: the flag
            // comes first and the token after "thirdSDKArg".
            MJSDK_Mgr_UserLogin.req_userAccountBind(shouldBind, mainOrder, thirdSDKArg, access_token, msgCommiter);
        } catch (Throwable e) {
            msgCommiter.commitFail(10100, "[mj_userBind] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
