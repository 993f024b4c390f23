/*
 * Starts Google sign-in when the init dealer reports that login is possible. Otherwise it fails at
 * once with the missing-config code. The param is not read.
 */
package com.talvilin.android_google_lib.MsgDealer;

import com.talvilin.android_google_lib.GoogleMgr;
import com.talvilin.android_google_lib.MJSDK_GoogleLibError;
import com.talvilin.android_google_lib.MJSDK_GoogleLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "google"/"userInfo" by starting Google sign-in. The reply comes later from
 * GoogleMgr.handleSignInResult, through MJSDK_GoogleLib_Activity_Result.
 */
public class MJSDK_GoogleLib_Msg_google_userInfo extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "userInfo";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        // 未配置 server_client_id 时不能登录
        if(!MJSDK_GoogleLib_InitDealer.isCanLogin)
        {
            commiter.commitFail(MJSDK_GoogleLibError.C_None_Config_Param, "未配置google客户端id");
            return;
        }
        // 回复由 GoogleMgr.handleSignInResult 发出
        GoogleMgr._commiter = commiter;
        // The commiter is stored before signIn because handleSignInResult replies through it once
        // the result arrives. A newer request replaces an older waiting one.
        GoogleMgr.signIn();
    }
}
