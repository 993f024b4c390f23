/*
 * Handles the mjacc command with sub-command sms by sending the raw message to the mjacc server
 * helper with the send login SMS code API.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_MJAcc_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_mjacc_sms extends _AMJSDK_MsgSubDealer
{
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // 0 fills the slot where the login dealer gives a success event code, and the failure
        // event code is the mobile verify-code one.
        MJSDK_PhpapiCommonLib_MJAcc_Tool.reqByMJAccServer(MJSDK_SDKServerAPI.COMMON_SMS_SENDLOGINSMSCODE,_msg,0,MJSDK_PhpapiCommonLibEventCode.C_Mobile_VerifyCode_Fail,_commiter);
    }

    @Override
    public String getMainOrderStr()
    {
        return "mjacc";
    }

    @Override
    public String getSubOrderStr()
    {
        return "sms";
    }

}
