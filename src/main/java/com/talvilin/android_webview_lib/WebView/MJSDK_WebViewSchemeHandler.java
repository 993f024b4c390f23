/*
 * Decides what happens to a URL the web page navigates to, routing it first by substring markers
 * and then by scheme. One marker opens the URL with a plain ACTION_VIEW, one forwards it to the
 * host engine as a message, and one opens it in a Custom Tab. Plain http/https is handed back to
 * the caller, and any other scheme is launched as an external app intent. The boolean result tells
 * the caller whether the URL was consumed here: every branch except plain http/https returns true,
 * even when no app could open it or the launch threw. The two launch helpers write a fixed log
 * line through the imported Logger before starting anything.
 */
package com.talvilin.android_webview_lib.WebView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.safedk.android.utils.Logger;

public class MJSDK_WebViewSchemeHandler {

    private static final String _s_tag = "MJSDK_WebViewSchemeHandler";

    public static boolean dealWebCustomProtocol(Activity _activity, String _url, String _dataSource) {
        AppLog.i(_s_tag, "[dealWebCustomProtocol]" + _url + "[dataSource]" + _dataSource);
        // 特殊处理这三种链接，普通http链接放行，其余scheme交给外部应用
        if (_url.contains("MJSDK_WebView_outside_browser")) {
            //打开系统浏览器
            return _openByActionView(_activity, _url);
        } else if (_url.contains("MJSDK_WebView_specificUrl")) {
            //交给宿主自己处理
            MJSDK.sendMsgToEngineByProxy("mj", "specificUrl", _url);
            return true;
        } else if (_url.contains("MJSDK_WebView_assist_webVC")) {
            //CustomTabs 打开链接
            return _openByCustomTabs(_activity, _url);
        } else if (_isHttpOrHttps(_url)) {
            //普通的http链接都放行
            return false;
        } else {
            // 其他Scheme链接，例如 taobao://,alipays://
            return _openBySchemeIntent(_activity, _url);
        }
    }

    /**
     * 判断是否满足protocol为http或https条件
     */
    public static boolean _isHttpOrHttps(String _url) {
        boolean _result = false;
        // Empty or null input returns false. A string without a scheme gives a null scheme, which
        // equalsIgnoreCase rejects, so such a URL goes down the scheme-intent path.
        if (TextUtils.isEmpty(_url)) {
            return _result;
        } else {
            Uri _uri = Uri.parse(_url);
            String _protocol = _uri.getScheme();
            if ("http".equalsIgnoreCase(_protocol) || "https".equalsIgnoreCase(_protocol)) {
                _result = true;
            }
        }
        return _result;
    }

    private static boolean _openByActionView(Activity _activity, String _url) {
        try {
            // 统一使用ACTION_VIEW，不特判http/https
            Intent _intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
            // Checking first means a missing handler is logged instead of raising
            // ActivityNotFoundException; true is returned either way.
            if (!_canHandleIntent(_activity, _intent)) {
                AppLog.e(_s_tag, "没有可处理ACTION_VIEW的应用，url:" + _url);
                return true;
            }
            startActivity(_activity, _intent);
            return true;
        } catch (Exception _e) {
            AppLog.e(_s_tag, "ACTION_VIEW处理失败，url:" + _url + " error:" + _e.getMessage());
            return true;
        }
    }

    private static boolean _openByCustomTabs(Activity _activity, String _url) {
        try {
            CustomTabsIntent _customTabsIntent = new CustomTabsIntent.Builder().build();
            _customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchUrl(_customTabsIntent, _activity, Uri.parse(_url));
            return true;
        } catch (Exception _e) {
            AppLog.e(_s_tag, "CustomTabs打开失败，url:" + _url + " error:" + _e.getMessage());
            return true;
        }
    }

    private static boolean _openBySchemeIntent(Activity _activity, String _url) {
        try {
            Intent _intent;
            if (_url.startsWith("intent://")) {
                _intent = Intent.parseUri(_url, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector leaves the match to
                // activities whose filters accept a browsable intent, not to an explicit target
                // written into the URI.
                _intent.addCategory(Intent.CATEGORY_BROWSABLE);
                _intent.setComponent(null);
                _intent.setSelector(null);
            } else {
                _intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
            }

            if (_canHandleIntent(_activity, _intent)) {
                startActivity(_activity, _intent);
                return true;
            } else {
                AppLog.e(_s_tag, "没有可处理scheme的应用，url:" + _url);
                return true;
            }
        } catch (ActivityNotFoundException _e) {
            AppLog.e(_s_tag, "未找到可处理scheme的应用，url:" + _url + " error:" + _e.getMessage());
            return true;
        } catch (Exception _e) {
            AppLog.e(_s_tag, "scheme处理失败，url:" + _url + " error:" + _e.getMessage());
            return true;
        }
    }

    /**
     * resolveActivity returns null when no activity matches; this is the only availability test
     * used before launching.
     */
    private static boolean _canHandleIntent(Activity _activity, Intent _intent) {
        return _intent.resolveActivity(_activity.getPackageManager()) != null;
    }

    public static void startActivity(Activity _activity, Intent _intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // The Logger line runs before this check, so it is written even for a null intent, which
        // is then ignored silently.
        if (_intent == null) {
            return;
        }
        _activity.startActivity(_intent);
    }

    public static void launchUrl(CustomTabsIntent _customTabsIntent,
            Context _context, Uri _uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        // A null Uri is skipped without launching, after the log line has already been written.
        if (_uri == null) {
            return;
        }
        _customTabsIntent.launchUrl(_context, _uri);
    }
}
