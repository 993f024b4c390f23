/*
 * Answers the dispatcher message with main key "order" and sub key "createOrder" by passing the
 * raw message to reqProductByServer with the RECHARGE_CREATE endpoint. A wrapping committer relays
 * each result to the caller. Failures pass through unchanged. Both success callbacks first run
 * resetOrderInfo, which copies product_id and product_name from the original message into the
 * returned order JSON when the order lacks them.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Order_Tool;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_PhpapiCommonLib_Msg_order_createOrder extends _AMJSDK_MsgSubDealer

{
	@Override
	public String getMainOrderStr()
	{
		return("order");
	}

	@Override
	public String getSubOrderStr()
	{
		return("createOrder");
	}

	@Override
	public void dealMsg(final String _msg,final _IMJSDK_MsgCommiter _commiter)
	{
		// _msg is final so the anonymous committer can still read it as the product source when
		// the reply arrives.
		MJSDK_PhpapiCommonLib_Order_Tool.reqProductByServer(MJSDK_SDKServerAPI.RECHARGE_CREATE, _msg,new _IMJSDK_MsgCommiter()
		{
			@Override
			public void commitFail(int _errCode,String _errMsg)
			{
				_commiter.commitFail(_errCode,_errMsg);
			}

			@Override
			public void commitCallbackMsg(String _orderInfo)
			{
				_commiter.commitCallbackMsg(resetOrderInfo(_orderInfo,_msg));
			}

			@Override
			public void commitFailByProxy(int _errCode,String _errMsg)
			{
				_commiter.commitFailByProxy(_errCode,_errMsg);
			}

			@Override
			public void commitCallbackMsgByProxy(String _orderInfo)
			{
				// The proxy success path gets the same merge as the direct path, so both routes
				// deliver the same order data.
				_commiter.commitCallbackMsgByProxy(resetOrderInfo(_orderInfo,_msg));
			}
		},10241,10242);
	}
	
	/**
	 * 订单信息缺少 product_id/product_name 时，从 _productInfo 取出来再拼进 orderInfo
	 */
	private static String resetOrderInfo(String _orderInfo,String _productInfo)
	{
		try
		{
			JSONObject _productInfo_json = new JSONObject(_productInfo);
			JSONObject _orderInfo_json = new JSONObject(_orderInfo);
			// A key already in the order reply wins. For example, order {"product_id":"a"} with
			// message {"product_id":"b","product_name":"n"} gives
			// {"product_id":"a","product_name":"n"}.
			if (!(_orderInfo_json.has("product_id")) && _productInfo_json.has("product_id"))
			{
				_orderInfo_json.put("product_id", _productInfo_json.getString("product_id"));
			}
			if (!(_orderInfo_json.has("product_name")) && _productInfo_json.has("product_name"))
			{
				_orderInfo_json.put("product_name", _productInfo_json.getString("product_name"));
			}
			_orderInfo = _orderInfo_json.toString();
		}
		catch (Exception e)
		{
			// If either string is not valid JSON, the failure is reported and the unchanged order
			// string is returned, so the callback still fires.
			MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10102,"resetOrderInfo 拼接参数失败，reason:"+e.getMessage());
		}
		return _orderInfo;
	}
}


/*fileEnd*/
