/*
 * Handles the "webView"/"show" message, which opens a web page in MJSDK_WebViewActivity. It turns
 * the JSON argument into an MJSDK_WebViewStyleInfo. Only "url" is required; the other keys are
 * copied only when present. It then puts a load listener into the static slot on
 * MJSDK_WebViewStyleInfo and starts the activity from the main activity, with the style info as an
 * extra. Load events are reported later through the commiter's ByProxy methods, while a bad
 * argument fails at once with C_Unity_JsonErr.
 */
package com.talvilin.android_webview_lib.MsgDealer;

import android.app.Activity;
import android.content.Intent;

import com.talvilin.android_webview_lib.MJSDK_WebView_Error;
import com.talvilin.android_webview_lib.MJSDK_WebView_InitDealer;
import com.talvilin.android_webview_lib.WebView.EMJSDK_WebViewLoadResultType;
import com.talvilin.android_webview_lib.WebView.IMJSDK_WebViewLoadDealer;
import com.talvilin.android_webview_lib.WebView.MJSDK_WebViewActivity;
import com.talvilin.android_webview_lib.WebView.MJSDK_WebViewStyleInfo;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_WebView_Msg_webView_show extends _AMJSDK_MsgSubDealer {

    private static final String TAG = "MJSDK_WebView_Msg_webView_show";

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {

        try {
            JSONObject jsonObject = new JSONObject(_msg);

            final MJSDK_WebViewStyleInfo webViewStyleInfo = new MJSDK_WebViewStyleInfo();
            // A missing "url" throws and jumps to the catch, so nothing is opened.
            webViewStyleInfo.url = jsonObject.getString("url");
            if(jsonObject.has("title")) {
                webViewStyleInfo.title = jsonObject.getString("title");
            }
            if(jsonObject.has("orientation")) {
                // getInt and getBoolean throw JSONException when a present value has the wrong
                // type. That fails the whole call, the same as a missing url.
                webViewStyleInfo.orientation = jsonObject.getInt("orientation");
            }
            if(jsonObject.has("isNavBar")) {
                webViewStyleInfo.isNavBar = jsonObject.getBoolean("isNavBar");
            }
            if (jsonObject.has("title_color")) {
                webViewStyleInfo.titleColor = jsonObject.getString("title_color");
            }
            if (jsonObject.has("top_nav_bg_key")) {
                webViewStyleInfo.topNavBgKey = jsonObject.getString("top_nav_bg_key");
            }
            if (jsonObject.has("top_nav_close_bg_key")) {
                webViewStyleInfo.topNavCloseBgKey = jsonObject.getString("top_nav_close_bg_key");
            }
            // This is a single static slot. Each show call replaces the previous listener, so only
            // the latest request's commiter hears about later load events.
            MJSDK_WebViewStyleInfo.imjsdk_webViewLoadDealer = new IMJSDK_WebViewLoadDealer() {
                @Override
                public void loadProcess(EMJSDK_WebViewLoadResultType _type, String _msg) {
                    AppLog.i(TAG, "status:" + _type + "msg:" + _msg);
                    String showLoadProcess = getWebViewLoadProcessInfo(_type, _msg);
                    // Three result types count as failure: load failed, timed out, and null
                    // parameter. Every other type is passed on as a success message. Each event
                    // triggers its own commit, so one request's commiter may be called more than
                    // once.
                    if (_type == EMJSDK_WebViewLoadResultType.Web_LoadFail || _type == EMJSDK_WebViewLoadResultType.Web_LoadingTimeOut || _type == EMJSDK_WebViewLoadResultType.web_param_null) {
                        _imjsdk_msgCommiter.commitFailByProxy(MJSDK_WebView_Error.C_webview_load_fail, showLoadProcess);
                    } else {
                        _imjsdk_msgCommiter.commitCallbackMsgByProxy(showLoadProcess);
                    }

                }
            };

            Intent intent = new Intent(MJSDK_WebView_InitDealer.mainActivity, MJSDK_WebViewActivity.class);
            // The extra is keyed by the full class name, so code that reads it must use the same
            // key.
            intent.putExtra(MJSDK_WebViewStyleInfo.class.getName(), webViewStyleInfo);
            startActivity(MJSDK_WebView_InitDealer.mainActivity, intent);
        } catch (JSONException _e) {
            _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_Unity_JsonErr, _e.getMessage());
        }
    }

    /**
     * Describes a load event as JSON, for example {"type":"Web_LoadFail","msg":"..."} using the
     * type's toString. If the JSON cannot be built, it falls back to the plain text
     * "<type>X<msg>Y".
     */
    private static String getWebViewLoadProcessInfo(EMJSDK_WebViewLoadResultType _type, String _msg) {

        try {
            JSONObject json = new JSONObject();
            json.put("type", _type.toString());
            json.put("msg", _msg);
            return json.toString();
        } catch (Exception _e) {
            String str = "";
            str += "<type>";
            str += _type;
            str += "<msg>";
            str += _msg;

            return str;
        }

    }

    // SafeDK wrapper around Activity.startActivity; skips a null intent
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public String getMainOrderStr() {
        return "webView";
    }

    @Override
    public String getSubOrderStr() {
        return "show";
    }
}
