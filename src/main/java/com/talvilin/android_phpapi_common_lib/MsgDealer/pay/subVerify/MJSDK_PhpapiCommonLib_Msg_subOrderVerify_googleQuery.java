/*
 * Answers the "subOrderVerify"/"googleQuery" message by passing the raw message and the caller's
 * committer to orderVerify with the NOTIFY_SUBNOTIFY_GOOGLEQUERY endpoint. It shares the main key
 * with the google handler and differs from it in sub key, endpoint, and its own int codes 10243
 * and 10244.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.subVerify;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_subOrderVerify_googleQuery extends _AMJSDK_MsgSubDealer

{
	@Override
	public String getMainOrderStr()
	{
		return("subOrderVerify");
	}

	@Override
	public String getSubOrderStr()
	{
		return("googleQuery");
	}

	//GOOGLE 订单查询
	@Override
	public void dealMsg(String _msg,_IMJSDK_MsgCommiter _commiter)
	{
		MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderVerify(MJSDK_SDKServerAPI.NOTIFY_SUBNOTIFY_GOOGLEQUERY,_msg,_commiter,10243,10244);
	}
}


/*fileEnd*/
