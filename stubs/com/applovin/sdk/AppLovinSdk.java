// Stand-in for AppLovin's AppLovinSdk: one per process; initialize stores the configuration and
// reports on the main thread; the mediation debugger is a plain dialog showing the SDK's state.
package com.applovin.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk
{
    public interface SdkInitializationListener
    {
        void onSdkInitialized(AppLovinSdkConfiguration _configuration);
    }

    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinCmpService cmpService = new AppLovinCmpService();
    private volatile AppLovinSdkInitializationConfiguration configuration;

    private AppLovinSdk(Context _context)
    {
        context = _context;
    }

    public static synchronized AppLovinSdk getInstance(Context _context)
    {
        if (instance == null) {
            instance = new AppLovinSdk(_context);
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() { return settings; }

    public AppLovinCmpService getCmpService() { return cmpService; }

    public boolean isInitialized() { return configuration != null; }

    public void initialize(AppLovinSdkInitializationConfiguration _config, SdkInitializationListener _listener)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Nothing is checked or fetched, so any key counts as initialized once this post runs.
            configuration = _config;
            System.out.println("[AppLovin] initialized, mediation provider " + _config.mediationProvider);
            _listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public void showMediationDebugger()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            String state = "initialized: " + isInitialized() + "\ncreative debugger: " + settings.isCreativeDebuggerEnabled();
            System.out.println("[AppLovin] mediation debugger\n" + state);
            // A dialog appears only when the first context given to getInstance was an Activity;
            // MAX opens its own debugger screen.
            if (context instanceof Activity) {
                new AlertDialog.Builder(context).setTitle("MAX Mediation Debugger").setMessage(state).show();
            }
        });
    }
}
