/*
 * Parses the maxAd/interstitial message and passes the ad unit id and retry count to
 * MaxMgr.showInterstitialAd along with the commiter, which then receives the ad's replies.
 */
package com.talvilin.android_applovin_lib.MsgDealer;

import com.talvilin.android_applovin_lib.MaxMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * maxAd/interstitial: shows an interstitial ad of "ad_id" ("retry_attempt" reloads after a failed load).
 */
public class MJSDK_AppLovinLib_Msg_maxAd_interstitial extends _AMJSDK_MsgSubDealer {

	@Override
	public String getMainOrderStr() {
		return "maxAd";
	}
	@Override
	public String getSubOrderStr() {
		return "interstitial";
	}

	@Override
	public void dealMsg(String content, _IMJSDK_MsgCommiter msgCommiter) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			// Without ad_id the request fails with 10102 and MaxMgr is never called.
			if(!jsonObject.has("ad_id")) {
				msgCommiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
				return;
			}

			String adId = jsonObject.getString("ad_id");
			// A missing or non-numeric retry_attempt becomes 0, meaning no reloads after a failed
			// load.
			int retryAttempt = jsonObject.optInt("retry_attempt", 0);
			MaxMgr.showInterstitialAd(adId, retryAttempt, msgCommiter);
		} catch (JSONException e) {
			e.printStackTrace();
			// Reached when content does not parse as a JSON object; the reply is 10100.
			msgCommiter.commitFail(10100, "Untiy传输Json格式错误");
		}
	}

}
