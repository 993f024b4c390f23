/*
 * Takes only "mainOrder" from a JSON message and passes it with the committer to
 * MJSDK_Mgr_AccountLogin.getThirdUserInfoFromCache; unlike the thirdUserInfo dealer, it reads no
 * "thirdSDKArg".
 */
package com.talvilin.mjsdk_business.MsgDealer.Login;

import com.talvilin.mjsdk_business.Processor.Login.MJSDK_Mgr_AccountLogin;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_thirdUserInfoFromCache extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "thirdUserInfoFromCache";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter msgCommiter) {
        try {
            JSONObject jsonObject = new JSONObject(msg);

            // 解析msg
            final String mainOrder = jsonObject.getString("mainOrder");

            MJSDK_Mgr_AccountLogin.getThirdUserInfoFromCache(mainOrder, msgCommiter);

        } catch (Throwable e) {
            // A message without "mainOrder", or one that is not a JSON object, lands here as
            // failure 10100 carrying the raw text.
            msgCommiter.commitFail(10100, "[mj_thirdUserInfoFromCache] [msg]" + msg + "\n[reason]" + e.getMessage());
        }
    }
}
