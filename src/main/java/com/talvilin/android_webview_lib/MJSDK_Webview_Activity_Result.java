/*
 * Lifecycle listener that WebView init adds to the shared list. Only onResume does real work: when
 * the app returns to the foreground, it has the browser-show handler commit its pending callback.
 * The other three callbacks only log.
 */
package com.talvilin.android_webview_lib;

import android.content.Intent;
import android.net.Uri;

import com.talvilin.android_webview_lib.MsgDealer.MJSDK_WebView_Msg_webView_browserShow;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;

public class MJSDK_Webview_Activity_Result implements _IMJSDK_Activity_Result {
    public static final String TAG = "MJSDK_Webview_Activity_Result";
    // Activity回到前台时
    public void onResume() {
        AppLog.e(TAG, "onResume");



        // The class probe runs on every resume. If com.talvilin.flutter.MainActivity is present,
        // the callback is committed without looking at the intent.
        if (MJSDK_CommonMethod.isClassExists("com.talvilin.flutter.MainActivity")) {
            AppLog.e(TAG, "flutter项目");
            MJSDK_WebView_Msg_webView_browserShow.commitCallbackMsgByProxy();

        } else {
            // Relies on mainActivity being set by WebView init. getIntent returns the intent that
            // started the activity, or the one last passed to setIntent.
            Uri data = MJSDK_WebView_InitDealer.mainActivity.getIntent().getData();

            AppLog.e(TAG, "data: " + data);
            // A resume whose intent carries a data URI skips the commit here, so only resumes
            // without data trigger the browser-show callback.
            if (data == null) {
                MJSDK_WebView_Msg_webView_browserShow.commitCallbackMsgByProxy();
            }

        }


    }

    // Activity调用OnDestroy时
    public void onDestroy() {
        AppLog.e(TAG, "onDestroy");
    }

    // Activity收到startActivityForResult()的结果时调用
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e(TAG, "onActivityResult");
    }

    // 权限请求完成后调用
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.e(TAG, "onRequestPermissionsResult");

    }
}
