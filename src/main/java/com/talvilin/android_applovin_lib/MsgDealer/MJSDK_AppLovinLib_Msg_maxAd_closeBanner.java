/*
 * Routes maxAd/closeBanner to MaxMgr.closeBanner; any reply to the commiter comes from MaxMgr.
 */
package com.talvilin.android_applovin_lib.MsgDealer;

import com.talvilin.android_applovin_lib.MaxMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * maxAd/closeBanner: removes the banner; only a failure replies.
 */
public class MJSDK_AppLovinLib_Msg_maxAd_closeBanner extends _AMJSDK_MsgSubDealer {

	@Override
	public String getMainOrderStr() {
		return "maxAd";
	}
	@Override
	public String getSubOrderStr() {
		return "closeBanner";
	}

	@Override
	public void dealMsg(String content, _IMJSDK_MsgCommiter msgCommiter) {
		// content is never parsed, so any payload, even malformed JSON, closes the banner.
		MaxMgr.closeBanner(msgCommiter);
	}

}
