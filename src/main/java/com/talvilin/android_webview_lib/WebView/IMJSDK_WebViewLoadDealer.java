/*
 * Receives each page-load stage as a result type plus message.
 */
package com.talvilin.android_webview_lib.WebView;

/**
 * 网页加载过程回调
 */
public interface IMJSDK_WebViewLoadDealer {
    void loadProcess(EMJSDK_WebViewLoadResultType _type, String _msg);
}
