/*
 * Answers the "order"/"createSubOrder" message by passing the raw message and the caller's
 * committer straight to reqProductByServer with the RECHARGE_CREATE_SUB endpoint. Unlike
 * createOrder, the reply is not rewritten, so no product fields are merged in.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Order_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_order_createSubOrder extends _AMJSDK_MsgSubDealer

{
	@Override
	public String getMainOrderStr()
	{
		return("order");
	}

	@Override
	public String getSubOrderStr()
	{
		return("createSubOrder");
	}

	//创建订单
	@Override
	public void dealMsg(final String _msg, final _IMJSDK_MsgCommiter _commiter)
	{
		MJSDK_PhpapiCommonLib_Order_Tool.reqProductByServer(MJSDK_SDKServerAPI.RECHARGE_CREATE_SUB, _msg,_commiter,10280,10281);
	}
}


/*fileEnd*/
