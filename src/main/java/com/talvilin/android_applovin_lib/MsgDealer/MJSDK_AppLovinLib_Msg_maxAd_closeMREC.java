/*
 * Routes maxAd/closeMREC to MaxMgr.closeMrec; any reply to the commiter comes from MaxMgr.
 */
package com.talvilin.android_applovin_lib.MsgDealer;

import com.talvilin.android_applovin_lib.MaxMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * maxAd/closeMREC: removes the MREC; only a failure replies.
 */
public class MJSDK_AppLovinLib_Msg_maxAd_closeMREC extends _AMJSDK_MsgSubDealer {

	@Override
	public String getMainOrderStr() {
		return "maxAd";
	}
	@Override
	public String getSubOrderStr() {
		return "closeMREC";
	}

	@Override
	public void dealMsg(String content, _IMJSDK_MsgCommiter msgCommiter) {
		// content is never parsed, so any payload, even malformed JSON, closes the MREC.
		MaxMgr.closeMrec(msgCommiter);
	}

}
