/*
 * Handles the accountLogin command for vk. It picks one of two server login APIs by whether the
 * JSON message carries a non-empty id_token, then forwards the raw message to the shared login
 * helper. Any exception raised while parsing or forwarding becomes a failure report through the
 * common tool.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Com_Tool;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 * 指令：accountLogin
*        --vk
 *
 */
public class MJSDK_PhpapiCommonLib_Msg_accountLogin_vk extends _AMJSDK_MsgSubDealer
{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(_msg);
            String sIdToken = "";
            if(true == jsonObject.has("id_token"))
            {
                sIdToken = jsonObject.getString("id_token");
            }

            // For example, {"id_token":"abc"} selects the VKID API, while {} or an empty id_token
            // falls back to the plain vk API.
            String accountLoginApi = (false == sIdToken.isEmpty())?MJSDK_SDKServerAPI.ACCOUNT_VKIDLOGIN:MJSDK_SDKServerAPI.ACCOUNT_VKLOGIN;

            MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(accountLoginApi,_msg,_commiter);


        }
        catch (Exception _exp)
        {

            // The failure is tagged with the plain vk API and code 10100 even when the id_token
            // route was chosen, and the exception message is appended to the reason.
            MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(MJSDK_SDKServerAPI.ACCOUNT_VKLOGIN,_msg,10100,"vk-accountLogin,reason: "+_exp.getMessage(),MJSDK_PhpapiCommonLibEventCode.C_Account_Login_Fail,MJSDK_PhpapiCommonLibError.C_Req_Server_Fail,_commiter);
        }

    }

    @Override
    public String getMainOrderStr()
    {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr()
    {
        return "vk";
    }
}
