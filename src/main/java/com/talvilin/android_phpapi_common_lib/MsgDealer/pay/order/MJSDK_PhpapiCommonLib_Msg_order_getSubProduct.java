/*
 * Answers the "order"/"getSubProduct" message by passing the raw message and the caller's
 * committer to reqProductByServer with the CREATE_GETSUBPRODUCT endpoint. Like getProduct, it
 * calls the three-argument overload without int codes and does not touch the reply.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Order_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_order_getSubProduct extends _AMJSDK_MsgSubDealer
{	
	@Override
	public String getMainOrderStr()
	{
		return("order");
	}

	@Override
	public String getSubOrderStr()
	{
		return("getSubProduct");
	}

	@Override
	public void dealMsg(String _msg,_IMJSDK_MsgCommiter _commiter)
	{
		MJSDK_PhpapiCommonLib_Order_Tool.reqProductByServer(MJSDK_SDKServerAPI.CREATE_GETSUBPRODUCT,_msg,_commiter);
	}
}


/*fileEnd*/
