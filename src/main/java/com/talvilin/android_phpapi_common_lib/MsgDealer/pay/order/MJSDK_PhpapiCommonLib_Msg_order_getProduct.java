/*
 * Answers the "order"/"getProduct" message by passing the raw message and the caller's committer
 * to reqProductByServer with the CREATE_GETPRODUCT endpoint. It uses the three-argument overload,
 * so unlike the create and verifyRestore handlers it supplies no pair of int codes.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Order_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_order_getProduct extends _AMJSDK_MsgSubDealer

{
	@Override
	public String getMainOrderStr()
	{
		return("order");
	}

	@Override
	public String getSubOrderStr()
	{
		return("getProduct");
	}

	@Override
	public void dealMsg(String _msg,_IMJSDK_MsgCommiter _commiter)
	{
		MJSDK_PhpapiCommonLib_Order_Tool.reqProductByServer(MJSDK_SDKServerAPI.CREATE_GETPRODUCT,_msg,_commiter);
	}
}


/*fileEnd*/
