// Stand-in for AppLovin MAX's MaxAdView: a banner or MREC view; a load fills it with a plain
// placeholder and the ad is displayed at once (see MaxFullscreenAd for when a load fails).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout
{
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean destroyed;

    public MaxAdView(String _adUnitId, MaxAdFormat _format, Activity _activity)
    {
        super(_activity);
        adUnitId = _adUnitId;
        format = _format;
        activity = _activity;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener _listener) { listener = _listener; }

    public void loadAd()
    {
        // Loads once per call with no refresh, unlike MAX banners, which reload on a timer; a
        // destroy before this post runs drops the load.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            MaxError error = MaxFullscreenAd.loadError(adUnitId, activity);
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            MaxAd ad = new MaxAd(adUnitId);
            setBackgroundColor(Color.LTGRAY);
            System.out.println("[AppLovin] showing " + format + " " + adUnitId);
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }

    public void destroy()
    {
        destroyed = true;
        removeAllViews();
    }
}
