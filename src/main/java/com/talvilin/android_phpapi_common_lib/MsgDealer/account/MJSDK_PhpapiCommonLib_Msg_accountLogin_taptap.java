/*
 * Handles the accountLogin command for taptap. The raw message and its commiter go unchanged to
 * the shared login helper, which is told which server API to call.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 指令：accountLogin
*        --taptap
 *
 */
public class MJSDK_PhpapiCommonLib_Msg_accountLogin_taptap extends _AMJSDK_MsgSubDealer
{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // The message is passed on without being parsed here.
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(MJSDK_SDKServerAPI.ACCOUNT_TAPTAPLOGIN,_msg,_commiter);
    }

    @Override
    public String getMainOrderStr()
    {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr()
    {
        // Paired with the main order string to identify the command this dealer handles.
        return "taptap";
    }
}
