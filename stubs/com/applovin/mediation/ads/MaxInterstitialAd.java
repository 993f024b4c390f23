// Stand-in for AppLovin MAX's MaxInterstitialAd (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd
{
    public MaxInterstitialAd(String _adUnitId, Activity _activity)
    {
        super(_adUnitId, _activity);
    }
}
