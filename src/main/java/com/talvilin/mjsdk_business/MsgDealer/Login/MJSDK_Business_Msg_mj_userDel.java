/*
 * Reads "token" and "isdel" from a JSON message, converts "isdel" to a boolean and calls
 * MJSDK_Mgr_UserLogin.req_userDel; no "mainOrder" is read here.
 */
package com.talvilin.mjsdk_business.MsgDealer.Login;

import com.talvilin.mjsdk_business.Processor.Login.MJSDK_Mgr_UserLogin;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_userDel extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "userDel";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // 解析msg
            final String access_token = jsonObject.getString("token");
            final String isdel = jsonObject.getString("isdel");

            // The flag is true only for the exact text "1"; any other value, such as "yes", is
            // false.
            boolean shouldDel = isdel.equals("1") ? true : false;
            MJSDK_Mgr_UserLogin.req_userDel(access_token, shouldDel, msgCommiter);
        } catch (Throwable e) {
            // A missing "token" or "isdel", or unparsable JSON, ends here as failure 10100 with
            // the original message.
            msgCommiter.commitFail(10100, "[mj_userDel] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
