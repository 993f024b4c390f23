/*
 * Answers the "subOrderVerify"/"google" message by passing the raw message and the caller's
 * committer to MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderVerify with the NOTIFY_SUB_GOOGLE
 * endpoint. It passes the same int codes, 10282 and 10283, as the huawei handler, so those codes
 * alone do not tell the two apart.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.subVerify;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_subOrderVerify_google extends _AMJSDK_MsgSubDealer

{
	@Override
	public String getMainOrderStr()
	{
		return("subOrderVerify");
	}

	@Override
	public String getSubOrderStr()
	{
		return("google");
	}

	//GOOGLE 订单验证
	@Override
	public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
	{
		MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderVerify(MJSDK_SDKServerAPI.NOTIFY_SUB_GOOGLE,_msg,_commiter,10282,10283);
	}
}


/*fileEnd*/
