/*
 * Handles the accountLogin command for uc, passing the message through untouched to the shared
 * login helper along with the uc login API constant.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 指令：accountLogin
*        --uc
 *
 */
public class MJSDK_PhpapiCommonLib_Msg_accountLogin_uc extends _AMJSDK_MsgSubDealer
{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // dealMsg returns nothing, so any result must reach the caller through the commiter passed
        // on here.
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(MJSDK_SDKServerAPI.ACCOUNT_UCLOGIN,_msg,_commiter);
    }

    @Override
    public String getMainOrderStr()
    {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr()
    {
        // Sub-command matched under accountLogin.
        return "uc";
    }
}
