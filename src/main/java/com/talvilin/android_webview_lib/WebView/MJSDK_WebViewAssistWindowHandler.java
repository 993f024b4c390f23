/*
 * Supplies the WebView settings shared by the main page and pop-ups, and builds helper WebViews
 * for pages that open new windows. createAssistWebView gives the helper a client that sends every
 * URL it sees, from both overrides and page starts, into dealAssistWebViewUrl. There, http or
 * https URLs are loaded in the main WebView and the helper is destroyed. Other URLs go to the
 * caller's _IMJSDK_WebViewAssistUrlDealer, and the helper is destroyed only if that dealer reports
 * them handled. The web activity calls setCommonWebSettings for its own view and
 * createAssistWebView from onCreateWindow.
 */
package com.talvilin.android_webview_lib.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

/**
 * 处理js打开新窗口时创建的辅助窗口
 */
public class MJSDK_WebViewAssistWindowHandler {
    private static final String _s_tag = "MJSDK_WebViewAssistWindowHandler";

    /**
     * 设置web通用的设置
     *
     * @param _webSettings web配置
     */
    public static void setCommonWebSettings(WebSettings _webSettings) {
        //启用JavaScript
        _webSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新的窗口
        _webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 DOM storage API 功能
        _webSettings.setDomStorageEnabled(true);
        //自动加载图片
        _webSettings.setLoadsImagesAutomatically(true);
        //媒体播放不需要用户手势
        _webSettings.setMediaPlaybackRequiresUserGesture(false);
        //支持多窗口。如果设置为true,主程序要实现onCreateWindow（）。默认为false。
        _webSettings.setSupportMultipleWindows(true);
    }

    /**
     * 创建辅助窗口
     *
     * @return 辅助的webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView createAssistWebView(Context _context, final WebView _mainWebView, final _IMJSDK_WebViewAssistUrlDealer _urlDealer) {
        AppLog.i(_s_tag, "createAssistWebView");
        // The helper is not added to any layout here; it only receives the new window's
        // navigation.
        WebView assistWebView = new WebView(_context);
        WebSettings webSettings = assistWebView.getSettings();
        // Uses the same no-cache mode and shared settings as the main view.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //组装公共设置
        MJSDK_WebViewAssistWindowHandler.setCommonWebSettings(webSettings);
        //监听事件
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return dealAssistWebViewUrl(view, _mainWebView, _urlDealer, url, "onCreateWindow_shouldOverrideUrlLoading");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return dealAssistWebViewUrl(view, _mainWebView, _urlDealer, url, "onCreateWindow_shouldOverrideUrlLoading_url");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Routing page starts as well catches URLs that begin loading without passing
                // through shouldOverrideUrlLoading.
                dealAssistWebViewUrl(view, _mainWebView, _urlDealer, url, "onCreateWindow_onPageStarted");
            }
        };
        assistWebView.setWebViewClient(webViewClient);

        return assistWebView;
    }

    /**
     * 辅助窗口的url处理
     *
     * @param _assistWebView 辅助的webView
     * @param _mainWebView   主webView
     * @param _urlDealer     url处理对象
     * @param _url           url
     * @param _dataSource    数据来源（LOG用）
     * @return true:拦截无后续处理
     */
    private static boolean dealAssistWebViewUrl(WebView _assistWebView, WebView _mainWebView, _IMJSDK_WebViewAssistUrlDealer _urlDealer, String _url, String _dataSource) {
        AppLog.i(_s_tag, "[dealAssistWebViewUrl][dataSource]" + _dataSource + "[url]" + _url);
        // Empty URLs and "about:blank" are skipped, leaving the helper alive for the window's next
        // URL.
        if (!TextUtils.isEmpty(_url) && !"about:blank".equalsIgnoreCase(_url)) {//特殊处理
            if (MJSDK_WebViewSchemeHandler._isHttpOrHttps(_url)) {//web网页url主web执行
                // Example: a window opening an https page has that page loaded in the main view,
                // and the helper is stopped and destroyed.
                _mainWebView.loadUrl(_url);
                _assistWebView.stopLoading();
                _assistWebView.destroy();
            } else {
                // For other schemes the caller's dealer decides; when it returns false the helper
                // is kept.
                boolean isDealSuc = _urlDealer.dealUrl(_url, _dataSource);
                if (isDealSuc) {//自定义优先，自定义处理了就关闭窗口
                    _assistWebView.stopLoading();
                    _assistWebView.destroy();
                }
            }
        }
        // Returning true even for skipped URLs means the helper never navigates on its own from an
        // override.
        return true;//始终拦截
    }

    /**
     * Lets the helper hand non-web URLs back to whoever created it.
     */
    public interface _IMJSDK_WebViewAssistUrlDealer {
        /**
         * 处理url
         *
         * @param _url         url
         * @param _data_source 数据来源（LOG用）
         * @return true:拦截无后续处理
         */
        boolean dealUrl(String _url, String _data_source);
    }
}
