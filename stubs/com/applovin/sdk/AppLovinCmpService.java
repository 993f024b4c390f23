// Stand-in for AppLovin's AppLovinCmpService: the consent flow for an existing user completes at
// once (consent is gathered by the UMP stand-in).
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppLovinCmpService
{
    public interface OnCompletedListener
    {
        void onCompleted(AppLovinCmpError _error);
    }

    public void showCmpForExistingUser(Activity _activity, OnCompletedListener _listener)
    {
        new Handler(Looper.getMainLooper()).post(() -> _listener.onCompleted(null));
    }
}
