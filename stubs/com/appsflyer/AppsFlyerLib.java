// Stand-in for AppsFlyer's AppsFlyerLib: keeps the launch and every event it is given (there is no
// AppsFlyer server), makes the UID once per install (kept in the app's preferences), and reports a
// direct deep link when the launching intent carries a URI.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib
{
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** Each event logged since start, as "name {values}". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private String devKey;
    private boolean started;
    private DeepLinkListener deepLinkListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AppsFlyerLib getInstance() { return instance; }

    public AppsFlyerLib init(String _devKey, AppsFlyerConversionListener _listener, Context _context)
    {
        // The conversion listener and context are ignored, while AppsFlyer delivers conversion
        // data to that listener.
        devKey = _devKey;
        return this;
    }

    public void subscribeForDeepLink(DeepLinkListener _listener)
    {
        deepLinkListener = _listener;
    }

    public void start(Context _context, String _devKey, AppsFlyerRequestListener _listener)
    {
        if (_devKey == null || _devKey.isEmpty() || !_devKey.equals(devKey)) {
            main.post(() -> _listener.onError(1, "init was not given this dev key"));
            return;
        }
        started = true;
        System.out.println("[AppsFlyer] launch uid=" + getAppsFlyerUID(_context));
        main.post(_listener::onSuccess);
        if (deepLinkListener != null) {
            // Only a direct link on the launching intent is reported, with its query parameters
            // copied as the data; AppsFlyer also reports deferred deep links and resolves link
            // data on its servers.
            Uri uri = _context instanceof Activity ? ((Activity) _context).getIntent().getData() : null;
            DeepLinkResult result = new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null);
            if (uri != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("link", uri.toString());
                    for (String name : uri.getQueryParameterNames()) {
                        data.put(name, uri.getQueryParameter(name));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                result = new DeepLinkResult(DeepLinkResult.Status.FOUND, new DeepLink(data, false));
            }
            DeepLinkResult found = result;
            main.post(() -> deepLinkListener.onDeepLinking(found));
        }
    }

    public void logEvent(Context _context, String _name, Map<String, Object> _values, AppsFlyerRequestListener _listener)
    {
        if (!started) {
            if (_listener != null) {
                main.post(() -> _listener.onError(2, "AppsFlyer is not started"));
            }
            return;
        }
        events.add(_name + " " + new JSONObject(_values));
        System.out.println("[AppsFlyer] event " + _name + " " + new JSONObject(_values));
        if (_listener != null) {
            main.post(_listener::onSuccess);
        }
    }

    public String getAppsFlyerUID(Context _context)
    {
        if (_context == null) {
            return null;
        }
        SharedPreferences prefs = _context.getSharedPreferences("appsflyer_standin", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("uid", uid).commit();
        }
        return uid;
    }
}
