/*
 * Handles the message whose main order is "maxAd" and sub order is "setCreativeDebugger". It
 * parses the content as JSON and requires an "enabled" key, failing with 10102 if it is absent. It
 * passes the value to MaxMgr and replies with a text message.
 */
package com.talvilin.android_applovin_lib.MsgDealer;

import com.talvilin.android_applovin_lib.MaxMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_AppLovinLib_Msg_maxAd_setCreativeDebugger extends _AMJSDK_MsgSubDealer {
	

	@Override
	public String getMainOrderStr() {
		return "maxAd";
	}
	@Override
	public String getSubOrderStr() {
		return "setCreativeDebugger";
	}
	
	@Override
	public void dealMsg(String content, _IMJSDK_MsgCommiter msgCommiter) {
		try {
			// Malformed JSON or a non-boolean "enabled" throws JSONException, which is reported as
			// 10100.
			JSONObject jsonObject = new JSONObject(content);
			if(!jsonObject.has("enabled")) {
				msgCommiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
				return;
			}
			
			boolean enabled = jsonObject.getBoolean("enabled");
			MaxMgr.setCreativeDebuggerEnabled(enabled);
			// The reply is sent even when MaxMgr ignored the call because init had not run.
			msgCommiter.commitCallbackMsg(enabled ? "open CreativeDebugger" : "close CreativeDebugger");
		} catch (JSONException e) {
			e.printStackTrace();
			msgCommiter.commitFail(10100, "Untiy传输Json格式错误");
		}
	}

}
