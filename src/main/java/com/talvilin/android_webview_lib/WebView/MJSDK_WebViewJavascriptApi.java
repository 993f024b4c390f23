/*
 * Pushes native messages into the page shown by the web activity by calling a named global
 * JavaScript function with the message as its only argument. g_webView is set and cleared by the
 * activity's bridge registration. Each of the three methods posts to the UI thread of
 * MJSDK_WebView_InitDealer.mainActivity, checks g_webView there, and only logs when it is null.
 * The page must define MJ_NativeCallWeb, MJ_Auto_NativeCallWeb and MJ_Auto_NativeCallWebError for
 * the calls to take effect.
 */
package com.talvilin.android_webview_lib.WebView;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.talvilin.android_webview_lib.MJSDK_WebView_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import org.json.JSONObject;

/**
 * Native调用Web中的js方法
 */
public class MJSDK_WebViewJavascriptApi {
    private static String TAG = "MJSDK_WebViewJavascriptApi";

    /**
     * Null while no web activity has registered; it is read only inside the UI-thread runnables
     * below.
     */
    public static WebView g_webView;

    /**
     * Native给Web传递的数据(简单通知)
     *
     * @param _msg 消息
     */
    public static void MJ_NativeCallWeb(final String _msg) {
        AppLog.e(TAG, "MJ_NativeCallWeb _msg: " + _msg);

        // Posting to the UI thread lets callers use this from any thread; g_webView is checked
        // when the runnable runs, not when the call is made.
        MJSDK_WebView_InitDealer.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (g_webView != null) {
                    // 消息作为转义后的字符串字面量传入js
                    String _scriptCode = "MJ_NativeCallWeb(" + JSONObject.quote(_msg) + ")";
                    // The callback receives the function's return value serialised as JSON text,
                    // "null" when it returns nothing.
                    g_webView.evaluateJavascript(_scriptCode, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            AppLog.e(TAG, "MJ_NativeCallWeb js返回的数据" + value);
                        }
                    });
                } else {
                    AppLog.e(TAG, "WebView对象为空，调用MJ_NativeCallWeb失败，参数：" + _msg);
                }
            }
        });
    }

    /**
     * Native给Web传递的数据（自动登录用）
     *
     * @param _msg 消息
     */
    public static void MJ_Auto_NativeCallWeb(final String _msg) {
        AppLog.e(TAG, "MJ_Auto_NativeCallWeb _msg: " + _msg);

        // Same flow as MJ_NativeCallWeb, but the page function called is MJ_Auto_NativeCallWeb.
        MJSDK_WebView_InitDealer.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (g_webView != null) {
                    AppLog.e(TAG, "MJ_Auto_NativeCallWeb");
                    // The message is quoted in the same way, so any characters in it reach the
                    // page as one string argument.
                    String _scriptCode = "MJ_Auto_NativeCallWeb(" + JSONObject.quote(_msg) + ")";
                    g_webView.evaluateJavascript(_scriptCode, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            AppLog.e(TAG, "MJ_Auto_NativeCallWeb js返回的数据" + value);
                        }
                    });
                } else {
                    AppLog.e(TAG, "WebView对象为空，调用MJ_Auto_NativeCallWeb失败，参数：" + _msg);
                }
            }
        });
    }

    /**
     * Native给Web传递的数据（自动登录用-错误数据）
     *
     * @param _msg 消息
     */
    public static void MJ_Auto_NativeCallWebError(final String _msg) {
        AppLog.e(TAG, "MJ_Auto_NativeCallWebError _msg: " + _msg);

        // Same flow again, calling the error variant MJ_Auto_NativeCallWebError in the page.
        MJSDK_WebView_InitDealer.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (g_webView != null) {
                    AppLog.e(TAG, "MJ_Auto_NativeCallWebError");
                    String _scriptCode = "MJ_Auto_NativeCallWebError(" + JSONObject.quote(_msg) + ")";
                    g_webView.evaluateJavascript(_scriptCode, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            AppLog.e(TAG, "MJ_Auto_NativeCallWebError js返回的数据" + value);
                        }
                    });
                } else {
                    AppLog.e(TAG, "WebView对象为空，调用MJ_Auto_NativeCallWebError失败，参数：" + _msg);
                }
            }
        });
    }
}
