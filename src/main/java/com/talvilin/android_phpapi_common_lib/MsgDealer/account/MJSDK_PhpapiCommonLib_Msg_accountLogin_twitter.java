/*
 * Handles the accountLogin command for twitter by forwarding the raw message and commiter to the
 * shared login helper, together with the twitter login API constant.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 指令：accountLogin
*        --twitter
 *
 */
public class MJSDK_PhpapiCommonLib_Msg_accountLogin_twitter extends _AMJSDK_MsgSubDealer
{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // Apart from the API constant, this call is the same as in the other accountLogin dealers
        // that forward directly.
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(MJSDK_SDKServerAPI.ACCOUNT_TWITTERLOGIN,_msg,_commiter);
    }

    @Override
    public String getMainOrderStr()
    {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr()
    {
        // Sub-command string; together with accountLogin it names the command this class handles.
        return "twitter";
    }
}
