/*
 * Wraps an engine-side committer as a decorator. Each commit first passes the result to the
 * wrapped committer unchanged, then sends a trace report built from the original request and the
 * result. Success reports use C_Message_Protocol_Deal_Suc with error code 0, and failure reports
 * use C_Message_Protocol_Deal_Fail with the real code. Each of the four methods tags its report
 * differently, so direct and proxy results can be told apart in traces.
 */
package com.talvilin.mjsdk_business.MJSDK_Bridge;

import com.talvilin.mjsdk_business.MJSDK_Business_Event;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Msg_Format;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_Bridge_MsgCommiter implements _IMJSDK_MsgCommiter
{
	private static final String TAG = "MJSDK_Bridge_MsgCommiter";
	
	/**
	 * Set once by the constructor and exposed only through getCallbackId. It is not included in
	 * the trace reports.
	 */
	private long _m_lCallbackId;

	private String _m_mainOrder;
	private String _m_subOrder;
	private String _m_arg;
	/**
	 * The engine's committer. Every commit method calls it, so it must not be null.
	 */
	private _IMJSDK_MsgCommiter _m_msgCommiter;
	
	public long getCallbackId()
	{
		return _m_lCallbackId;
	}

	public MJSDK_Bridge_MsgCommiter(long _callbackId, String _mainOrder, String _subOrder,String _arg, _IMJSDK_MsgCommiter _msgCommiter)
	{
		_m_lCallbackId = _callbackId;
		_m_mainOrder = _mainOrder;
		_m_subOrder = _subOrder;
		_m_arg = _arg;
		_m_msgCommiter = _msgCommiter;
	}

	/**
	 * The engine is notified before tracing. If the wrapped call throws, no trace is sent; if the
	 * trace throws, the engine already has the result.
	 */
	@Override
	public void commitFail(int _errCode, String _jsonFailedMsg)
	{
		//return to engine
		_m_msgCommiter.commitFail(_errCode,_jsonFailedMsg);
		
		//trace 
		MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_Business_Event.C_Message_Protocol_Deal_Fail, MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _jsonFailedMsg, _errCode, "【SDKToEngine-DealFail-Busi】"));
	}

	/**
	 * Success results are traced with error code 0, since no failure code exists.
	 */
	@Override
	public void commitCallbackMsg(String _jsonSuccessMsg)
	{
		//return to engine
		_m_msgCommiter.commitCallbackMsg(_jsonSuccessMsg);
		
		//trace
		MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_Business_Event.C_Message_Protocol_Deal_Suc,MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _jsonSuccessMsg, 0, "【SDKToEngine-DealSuc-Busi】"));
	}

	/**
	 * Same order as commitFail, but it uses the proxy commit and a proxy-specific trace tag.
	 */
	@Override
	public void commitFailByProxy(int _errCode, String _jsonFailedMsg)
	{
		//return to engine
		_m_msgCommiter.commitFailByProxy(_errCode,_jsonFailedMsg);
		
		//trace 
		MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_Business_Event.C_Message_Protocol_Deal_Fail, MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _jsonFailedMsg, _errCode, "【SDKToEngine-DealFail-ByProxy-Busi】"));
	}

	@Override
	public void commitCallbackMsgByProxy(String _jsonSuccessMsg)
	{
		//return to engine
		_m_msgCommiter.commitCallbackMsgByProxy(_jsonSuccessMsg);
		
		//trace
		MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_Business_Event.C_Message_Protocol_Deal_Suc,MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _jsonSuccessMsg, 0, "【SDKToEngine-DealSuc-ByProxy-Busi】"));
	}
}
