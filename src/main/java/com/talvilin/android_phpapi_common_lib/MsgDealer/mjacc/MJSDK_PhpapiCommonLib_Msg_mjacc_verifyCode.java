/*
 * Handles the mjacc command with sub-command verifyCode by forwarding the raw message to the mjacc
 * server helper using the common verify-code API.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_MJAcc_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_mjacc_verifyCode extends _AMJSDK_MsgSubDealer
{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // As with email and sms, 0 fills the success event slot, and a failure is tagged with the
        // image verify-code event code.
        MJSDK_PhpapiCommonLib_MJAcc_Tool.reqByMJAccServer(MJSDK_SDKServerAPI.MJACC_COMMON_VERIFY_CODE,_msg,0,MJSDK_PhpapiCommonLibEventCode.C_Image_VerifyCode_Fail,_commiter);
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
        return "verifyCode";
    }

}
