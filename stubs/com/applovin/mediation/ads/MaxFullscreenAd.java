// Part of the AppLovin MAX stand-in: what the interstitial and the rewarded ad share. A load
// succeeds once the SDK is initialized and the ad unit id is not empty; a shown ad is displayed
// and closed by the user at once. Every callback comes on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public abstract class MaxFullscreenAd
{
    protected final String adUnitId;
    protected final Activity activity;
    protected MaxAdListener listener;
    private MaxAd ready;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected MaxFullscreenAd(String _adUnitId, Activity _activity)
    {
        adUnitId = _adUnitId;
        activity = _activity;
    }

    public void setListener(MaxAdListener _listener) { listener = _listener; }

    public boolean isReady() { return ready != null; }

    public void loadAd()
    {
        main.post(() -> {
            MaxError error = loadError(adUnitId, activity);
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            ready = new MaxAd(adUnitId);
            listener.onAdLoaded(ready);
        });
    }

    public void showAd()
    {
        main.post(() -> {
            MaxAd ad = ready;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId), new MaxError(-1, "no ad is ready"));
                return;
            }
            ready = null;
            System.out.println("[AppLovin] showing " + getClass().getSimpleName() + " " + adUnitId);
            listener.onAdDisplayed(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    /** Nothing more of this ad reaches its listener. */
    public void destroy() { main.removeCallbacksAndMessages(null); }

    /** Between display and close. */
    protected void onShown(MaxAd _ad) {}

    static MaxError loadError(String _adUnitId, Activity _activity)
    {
        if (!AppLovinSdk.getInstance(_activity).isInitialized()) {
            return new MaxError(-1, "SDK is not initialized");
        }
        if (_adUnitId == null || _adUnitId.isEmpty()) {
            return new MaxError(-2, "ad unit id is empty");
        }
        return null;
    }
}
