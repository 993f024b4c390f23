/*
 * Implements the SDK's engine callback interface by forwarding every call to the static JavaScript
 * manager. Messages become JavaScript dispatches, and errors become JavaScript error reports. Each
 * proxy variant behaves exactly like its direct counterpart.
 */
package com.talvilin.android_webview_lib.JavaScriptCallFunc;

import com.talvilin.sdk_common_lib._IMJSDK_CommonLib_Handle;

public class MJSDK_JavaScript_CommonLib_Handle implements _IMJSDK_CommonLib_Handle {

	@Override
	public void sendMsgToEngine(String _mainOrder, String _subOrder, String _msg) {
		MJSDK_JavaScriptCallFuncMgr.sendMsgToJavaScript(_mainOrder, _subOrder, _msg);
	}

	@Override
	public void onSDKError(int _errCode, String _errInfo) {
		MJSDK_JavaScriptCallFuncMgr.callSDKError(_errCode, _errInfo);
	}

	@Override
	public void sendMsgToEngineByProxy(String _mainOrder, String _subOrder, String _msg) {
		MJSDK_JavaScriptCallFuncMgr.sendMsgToJavaScript(_mainOrder, _subOrder, _msg);
	}

	@Override
	public void onSDKErrorByProxy(int _errCode, String _errInfo) {
		MJSDK_JavaScriptCallFuncMgr.callSDKError(_errCode, _errInfo);
	}
}
