/*
 * Handles the accountLogin/quick message by passing the caller's message string unchanged to the
 * shared account-login request, aimed at the ACCOUNT_QUICKLOGIN endpoint. The two getters return
 * the order-string pair that identifies this dealer.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * quick渠道SDK登陆消息处理者
 *
 */

public class MJSDK_PhpapiCommonLib_Msg_accountLogin_quick extends _AMJSDK_MsgSubDealer{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(MJSDK_SDKServerAPI.ACCOUNT_QUICKLOGIN, _msg, _commiter);
    }

    @Override
    public String getMainOrderStr() {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr() {
        return "quick";
    }

}
