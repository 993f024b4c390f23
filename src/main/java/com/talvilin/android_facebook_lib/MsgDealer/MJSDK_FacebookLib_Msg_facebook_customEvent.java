/*
 * Handles the "facebook"/"customEvent" message by parsing the JSON payload, requiring an
 * event_key, building a Bundle from the payload through the common track helper, and forwarding
 * both to FaceBookEvent.customEvent. Each outcome reaches the caller through the commiter, either
 * as commitFail with a numeric code or as commitCallbackMsg on success.
 */
package com.talvilin.android_facebook_lib.MsgDealer;

import android.os.Bundle;

import com.talvilin.android_facebook_lib.FaceBookEvent;
import com.talvilin.android_facebook_lib.MJSDK_FacebookLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

//facebook自定义事件
public class MJSDK_FacebookLib_Msg_facebook_customEvent extends _AMJSDK_MsgSubDealer
{
	@Override
	public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
		// The init flag is checked before parsing, so nothing is forwarded to Facebook until the
		// library reports third-party init; otherwise the code is 60102.
		if (!MJSDK_FacebookLib_InitDealer.isThirdInit) {
			commiter.commitFail(60102,"初始化失败");
			return;
		}
		try {
			JSONObject bundleJson = new JSONObject(msg);
			if (!bundleJson.has("event_key"))
			{
				commiter.commitFail(10102,"消息处理失败 - 消息接收参数缺失");
				return;
			}
			String eventKey = bundleJson.getString("event_key");
			// Plain substring tests: "first_purchase" and "level-up" are both rejected with 60106,
			// while "level_up" passes.
			if(eventKey.contains("purchase") || eventKey.contains("-"))
			{
				commiter.commitFail(60106,"自定义事件名不能包含purchase或者'-'符号");
				return;
			}
			Bundle bundle = MJSDK_Track_Common_Info.getDataByBundle(bundleJson);
			FaceBookEvent.customEvent(eventKey, bundle);
			commiter.commitCallbackMsg("customEvent Suc");
		} catch (JSONException e) {
			commiter.commitFail(60106,e.getMessage());
		}
	}
	
	/**
	 * Together with getSubOrderStr, names the command this dealer is registered for.
	 */
	@Override
	public String getMainOrderStr()
	{
		return "facebook";
	}
	
	@Override
	public String getSubOrderStr()
	{
		return "customEvent";
	}
}
