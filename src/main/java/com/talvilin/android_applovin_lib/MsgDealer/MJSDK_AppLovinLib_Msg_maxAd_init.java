/*
 * Handles maxAd/init by having the injected init dealer start the AppLovin SDK, then replies "init
 * Suc" straight away.
 */
package com.talvilin.android_applovin_lib.MsgDealer;

import com.talvilin.android_applovin_lib.MJSDK_AndroidAppLovinLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * maxAd/init (sent by the UMP lib with null args): starts the SDK through the dealer.
 */
public class MJSDK_AppLovinLib_Msg_maxAd_init extends _AMJSDK_MsgSubDealer {

	/**
	 * Supplied by the constructor; dealMsg calls starInitSdk on it.
	 */
	private MJSDK_AndroidAppLovinLib_InitDealer dealer;

	public MJSDK_AppLovinLib_Msg_maxAd_init(MJSDK_AndroidAppLovinLib_InitDealer dealer) {
		this.dealer = dealer;
	}

	@Override
	public String getMainOrderStr() {
		return "maxAd";
	}
	@Override
	public String getSubOrderStr() {
		return "init";
	}

	@Override
	public void dealMsg(String content, _IMJSDK_MsgCommiter msgCommiter) {
		dealer.starInitSdk();
		// The reply follows starInitSdk's return whatever it did; content is not read, so null
		// args are fine.
		msgCommiter.commitCallbackMsg("init Suc");
	}
}
