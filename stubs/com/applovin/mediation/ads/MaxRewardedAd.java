// Stand-in for AppLovin MAX's MaxRewardedAd: one per ad unit id; a shown ad rewards the user before
// it closes (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd
{
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String _adUnitId, Activity _activity)
    {
        super(_adUnitId, _activity);
    }

    public static synchronized MaxRewardedAd getInstance(String _adUnitId, Activity _activity)
    {
        MaxRewardedAd ad = instances.get(_adUnitId);
        if (ad == null || ad.activity != _activity) {
            ad = new MaxRewardedAd(_adUnitId, _activity);
            instances.put(_adUnitId, ad);
        }
        return ad;
    }

    @Override
    protected void onShown(MaxAd _ad)
    {
        ((MaxRewardedAdListener) listener).onUserRewarded(_ad, new MaxReward());
    }
}
