/*
 * Passes an account-unbind message to the shared login tool, aimed at the ACCOUNT_UNBIND server
 * endpoint. The caller's committer goes along unchanged, so the caller hears the result only
 * through it.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_user_accountUnBind extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // The message is forwarded untouched, with no parsing or checks here, and nothing is
        // cached on success.
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer(
                MJSDK_SDKServerAPI.ACCOUNT_UNBIND, _msg, _commiter);
    }

    @Override
    public String getMainOrderStr() {
        return "user";
    }

    @Override
    public String getSubOrderStr() {
        return "accountUnBind";
    }
}
