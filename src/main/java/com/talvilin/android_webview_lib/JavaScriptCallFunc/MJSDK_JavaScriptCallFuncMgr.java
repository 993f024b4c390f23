/*
 * Bridges JavaScript in a WebView and the native SDK. javaScriptCallFunc parses an incoming JSON
 * command and hands it to MJSDK.dealMsg together with a committer that carries the callback id.
 * Replies go back through callJavaScriptMethod: javaScriptCallBackDealer sends a status of 200,
 * and javaScriptCallbackFail sends the caller's error code. Unprompted messages and SDK errors use
 * the separate Auto entry points. Every member is static, and the only shared field is the log
 * tag.
 */
package com.talvilin.android_webview_lib.JavaScriptCallFunc;

import android.util.Log;

import com.talvilin.android_webview_lib.MJSDK_WebView_Error;
import com.talvilin.android_webview_lib.WebView.MJSDK_WebViewJavascriptApi;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

import org.json.JSONObject;

public class MJSDK_JavaScriptCallFuncMgr {
	private static String TAG = "JavaScriptCallFuncMgr";
	
	/**
	 * 调用JS接口方法
	 */
	public static void callJavaScriptMethod(String _msg) {
		try {
			AppLog.e(TAG, "_msg:" + _msg);
			// Any exception thrown by the bridge is logged here and not rethrown, so a failed
			// reply never reaches the caller.
			MJSDK_WebViewJavascriptApi.MJ_NativeCallWeb(_msg);
		} catch (Exception _e) {
			Log.e(TAG, "callJavaScriptMethod失败，reason:" + _e.getMessage());
		}
	}

	/**
	 * SDK执行错误
	 */
	public static void  callSDKError(int _err, String _errInfo) {
		MJSDK_WebViewJavascriptApi.MJ_Auto_NativeCallWebError(MJSDK_Webview_Msg_Format.retSetErrMsg(_err,_errInfo));
	}

	/**
	 * 设置分发消息
	 */
	public static void sendMsgToJavaScript(String _mainOrder, String _subOrder, String _msg) {
		MJSDK_WebViewJavascriptApi.MJ_Auto_NativeCallWeb(MJSDK_Webview_Msg_Format.retSetMsg(_mainOrder, _subOrder, _msg));
	}

	/**
	 * 处理OK回包
	 */
	public static void javaScriptCallBackDealer(long _callbackId, String _mainOrder, String _subOrder, String _backMsg) {
		// Status 200 is the success code placed in the reply, so the failure path below must use
		// some other code.
		callJavaScriptMethod(MJSDK_Webview_Msg_Format.resetDealDoneMsg(_callbackId, _mainOrder, _subOrder, 200, _backMsg));
	}

	/**
	 * 处理FAIL回包
	 */
	public static void javaScriptCallbackFail(long _callbackId, String _mainOrder, String _subOrder, int _errCode,
			String _errMsg) {
		callJavaScriptMethod(MJSDK_Webview_Msg_Format.resetDealDoneMsg(_callbackId, _mainOrder, _subOrder, _errCode, _errMsg));
	}

	/**
	 * 调用JS交互消息
	 */
	public static void javaScriptCallFunc(String _msg) {
		AppLog.e(TAG, "receive msg: " + _msg);

		String _mainOrder = "";
		String _subOrder = "";
		String _arg = "";
		long _callbackId = 0L;
		MJSDK_Webview_MsgCommiter _commiter = null;

		try {
			JSONObject json = new JSONObject(_msg);
			// Each key is required. A missing key or a wrong type throws, and the catch below
			// reports it.
			_mainOrder = json.getString("mainOrder");
			_subOrder = json.getString("subOrder");
			_callbackId = json.getLong("callbackId");
			_arg = json.getString("args");

			
			//处理消息
			_commiter = new MJSDK_Webview_MsgCommiter(_callbackId, _mainOrder, _subOrder, _arg);
			//布点-JS消息协议
			MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12101, "引擎消息协议,_msg: " + _msg);
			// A false result means the command was not handled, and it is reported with the text
			// "mainOrder - subOrder", for example "pay - buy".
			boolean result = MJSDK.dealMsg(_mainOrder, _subOrder, _arg, _commiter);
			
			//分析结果
			if (!result) {
				Log.e(TAG, "deal msg fail: " + _msg);
				callSDKError(MJSDK_WebView_Error.C_JavaScript_MsgDealFail,  _mainOrder + " - " + _subOrder);
				return;
			}
		} catch (Exception _e) {
			// This catch receives every exception from the block, including ones thrown inside
			// dealMsg. All of them are reported with the JSON error code.
			callSDKError(MJSDK_WebView_Error.C_JavaScript_JsonErr, _e.getMessage());
			MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12100, "_e.getMessage(): " + _e.getMessage());
		}
	}
	
}
