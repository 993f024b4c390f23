/*
 * Passes engine requests to the SDK's message handling, wrapping the engine's committer so every
 * result is also traced. It also has a helper that adds one key to a JSON object string.
 */
package com.talvilin.mjsdk_business.MJSDK_Bridge;

import com.talvilin.mjsdk_business.MJSDK_Business_Error;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Bridge
{
	
	/**
	 * Holds the next callback id. It starts at 9000 and goes up by one per call, so the first call
	 * gets 9000 and the second gets 9001.
	 */
	private static int MJSDK_Business_CallBackId = 9000;

	public MJSDK_Bridge(){};
	
	public static void callMJSDKFun(String _mainOrder, String _subOrder,final String _args,final _IMJSDK_MsgCommiter _msgCommiter)
	{
		AppLog.e("MJSDK_Bridge","_mainOrder: "+_mainOrder+", _subOrder: "+_subOrder+", _args: "+_args);

		// The wrapper keeps the original orders and args so that trace reports can show the
		// request next to its result.
		MJSDK.dealMsg(_mainOrder,_subOrder,_args, new MJSDK_Bridge_MsgCommiter(MJSDK_Business_CallBackId++, _mainOrder, _subOrder, _args, _msgCommiter));
	}
	
	/**
	 * Parses the text as a JSON object, sets _name to _value (replacing any existing value) and
	 * returns the new text. On any exception it logs, reports MJSDK_Business_Error_Exception_Err
	 * with the message and returns an empty string instead of throwing.
	 */
	public static String addNewParamWithOldValueInfo(String _orgianlJsonString,String _name,String _value)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(_orgianlJsonString);
			jsonObject.put(_name, _value);
			return String.valueOf(jsonObject);
		}
		catch(Exception e)
		{
			String reason = "addNewParamWithOldValueInfo 失败，reason:"+e.getMessage();
			
			AppLog.e("MJSDK_Bridge",reason);
			MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_Business_Error.MJSDK_Business_Error_Exception_Err,reason);
			return "";
		}
	}
}
