/*
 * Handles facebook/userInfo: once the init flag is set, starts a Facebook login whose result
 * FaceBookLoginMgr later sends to this commiter.
 */
package com.talvilin.android_facebook_lib.MsgDealer;

import com.talvilin.android_facebook_lib.FaceBookLoginMgr;
import com.talvilin.android_facebook_lib.MJSDK_FacebookLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

//facebook登录，返回帐号信息 {"access_token","user_id"}，供 accountLogin/facebook 使用
public class MJSDK_FacebookLib_Msg_facebook_userInfo extends _AMJSDK_MsgSubDealer
{
	@Override
	public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
		if (!MJSDK_FacebookLib_InitDealer.isThirdInit) {
			commiter.commitFail(60102,"初始化失败");
			return;
		}
		// Nothing is replied here; the commiter waits for the login callback, and msg is not read.
		FaceBookLoginMgr.login(commiter);
	}

	@Override
	public String getMainOrderStr()
	{
		return "facebook";
	}

	@Override
	public String getSubOrderStr()
	{
		return "userInfo";
	}
}
