/*
 * Opens a url from a JSON message in an external app and answers later. dealMsg keeps the caller's
 * commiter in a static field. The static commitCallbackMsgByProxy replies by proxy when called and
 * then clears that field, so only one caller can wait at a time.
 */
package com.talvilin.android_webview_lib.MsgDealer;

import android.content.Intent;
import android.net.Uri;

import com.talvilin.android_webview_lib.MJSDK_WebView_Error;
import com.talvilin.android_webview_lib.MJSDK_WebView_InitDealer;
import com.talvilin.android_webview_lib.WebView.MJSDK_WebViewSchemeHandler;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_WebView_Msg_webView_browserShow extends _AMJSDK_MsgSubDealer {

    private static final String TAG = "MJSDK_WebView_Msg_webView_browserShow";

    // 等待浏览器返回的调用者
    private static _IMJSDK_MsgCommiter _s_commiter = null;

    /**
     * Expects {"url": ...}. Opens the url in the system browser (ACTION_VIEW) and keeps the
     * commiter; the return to the app is reported on the next resume.
     */
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {
        try {
            // getString throws JSONException when url is missing, so such a message fails with the
            // JSON error code rather than the load-fail code.
            String url = new JSONObject(_msg).getString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app handles ACTION_VIEW for this uri,
            // e.g. an unknown scheme. The failure is reported before anything is stored.
            if (intent.resolveActivity(MJSDK_WebView_InitDealer.mainActivity.getPackageManager()) == null) {
                _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_webview_load_fail, "没有可处理ACTION_VIEW的应用，url:" + url);
                return;
            }
            // Stored only once the intent is known to resolve. A newer browserShow replaces an
            // earlier waiting commiter, which then gets no return reply.
            _s_commiter = _imjsdk_msgCommiter;
            MJSDK_WebViewSchemeHandler.startActivity(MJSDK_WebView_InitDealer.mainActivity, intent);
        } catch (JSONException _e) {
            _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_Unity_JsonErr, _e.getMessage());
        }
    }

    /**
     * 从浏览器回到应用时回调等待中的调用者（只回调一次），无人等待时不处理
     */
    public static void commitCallbackMsgByProxy() {
        if (_s_commiter == null) {
            return;
        }
        _IMJSDK_MsgCommiter commiter = _s_commiter;
        // Cleared before replying, so a repeated call finds null and does nothing.
        _s_commiter = null;
        AppLog.i(TAG, "browser return");
        commiter.commitCallbackMsgByProxy("浏览器已返回");
    }

    @Override
    public String getMainOrderStr() {
        return "webView";
    }

    @Override
    public String getSubOrderStr() {
        return "browserShow";
    }
}
