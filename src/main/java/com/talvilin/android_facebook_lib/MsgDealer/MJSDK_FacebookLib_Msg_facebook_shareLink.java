/*
 * Handles facebook/shareLink: after checking the init flag and link_url, it stores the link and
 * commiter in FaceBookShareActivity's static fields and starts that activity, which sends the
 * reply later.
 */
package com.talvilin.android_facebook_lib.MsgDealer;

import android.content.Intent;

import com.talvilin.android_facebook_lib.FaceBookShareActivity;
import com.talvilin.android_facebook_lib.MJSDK_FacebookLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

//Facebook分享链接 {"link_url"}
public class MJSDK_FacebookLib_Msg_facebook_shareLink extends _AMJSDK_MsgSubDealer
{
	@Override
	public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter)
	{
		// Checked before parsing, so a message sent before init fails whatever its payload.
		if (!MJSDK_FacebookLib_InitDealer.isThirdInit) {
			commiter.commitFail(60102,"初始化失败");
			return;
		}
		try
		{
			JSONObject jo = new JSONObject(msg);
			if (!(jo.has("link_url"))) {
				commiter.commitFail(10102,"消息处理失败 - 消息接收参数缺失");
				return;
			}
			// All three statics must be set before the launch below, since FaceBookShareActivity
			// reads them in onCreate; false selects the link dialog.
			FaceBookShareActivity.bSharePhoto = false;
			FaceBookShareActivity.cPath = jo.getString("link_url");
			FaceBookShareActivity._commiter = commiter;
			//跳转
			Intent intent = new Intent();
			intent.setClass(MJSDK_FacebookLib_InitDealer._activity, FaceBookShareActivity.class);
			// Launched from the init dealer's activity through shareImg's static startActivity
			// helper.
			MJSDK_FacebookLib_Msg_facebook_shareImg.startActivity(MJSDK_FacebookLib_InitDealer._activity, intent);
		} catch (JSONException e) {
			// Malformed JSON replies 60108 here, not the 10100 the ad handlers use.
			commiter.commitFail(60108, "shareLink, e.getMessage()=" + e.getMessage());
		}
	}

	@Override
	public String getMainOrderStr()
	{
		return "facebook";
	}

	@Override
	public String getSubOrderStr()
	{
		return "shareLink";
	}
}
