/*
 * Handles the mjacc command with sub-command email by sending the raw message to the mjacc server
 * helper, using the send-email API and the email verify-code failure event code.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_MJAcc_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_mjacc_email extends _AMJSDK_MsgSubDealer
{
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // The third argument is 0 here, where the mjacc login dealer passes a success event code
        // instead.
        MJSDK_PhpapiCommonLib_MJAcc_Tool.reqByMJAccServer(MJSDK_SDKServerAPI.MJACC_USER_ACCOUNT_SEND_EMAIL,_msg,0,MJSDK_PhpapiCommonLibEventCode.C_Mjacc_Email_VerifyCode_Fail,_commiter);
    }

    @Override
    public String getMainOrderStr()
    {
        return "mjacc";
    }

    @Override
    public String getSubOrderStr()
    {
        return "email";
    }

}
