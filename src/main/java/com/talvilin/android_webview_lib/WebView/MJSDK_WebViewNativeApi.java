package com.talvilin.android_webview_lib.WebView;

import android.webkit.JavascriptInterface;

import com.talvilin.android_webview_lib.JavaScriptCallFunc.MJSDK_JavaScriptCallFuncMgr;

/**
 * Web调用Native的js接口，以 "MJSDK_WebViewNativeApi" 注入页面
 */
public class MJSDK_WebViewNativeApi {

    /**
     * Web给Native传递的消息 {mainOrder, subOrder, callbackId, args}，回包经 MJSDK_WebViewJavascriptApi 返回页面
     *
     * @param _msg 消息
     */
    @JavascriptInterface
    public void MJ_WebCallNative(String _msg) {
        MJSDK_JavaScriptCallFuncMgr.javaScriptCallFunc(_msg);
    }
}
