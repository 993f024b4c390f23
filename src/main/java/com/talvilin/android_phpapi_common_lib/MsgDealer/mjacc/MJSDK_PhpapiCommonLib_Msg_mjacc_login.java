/*
 * Handles the mjacc command with sub-command login by forwarding the message to the mjacc server
 * helper with the user-login API.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_MJAcc_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_mjacc_login extends _AMJSDK_MsgSubDealer
{
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // The email, sms and verifyCode dealers pass 0 here, but this call supplies both a success
        // and a failure event code for the login.
        MJSDK_PhpapiCommonLib_MJAcc_Tool.reqByMJAccServer(MJSDK_SDKServerAPI.MJACC_USER_LOGIN,_msg,MJSDK_PhpapiCommonLibEventCode.C_Mj_Account_Login_Suc,MJSDK_PhpapiCommonLibEventCode.C_Mj_Account_Login_Fail,_commiter);
    }

    @Override
    public String getMainOrderStr()
    {
        return "mjacc";
    }

    @Override
    public String getSubOrderStr()
    {
        // Sub-command matched under mjacc.
        return "login";
    }

}
