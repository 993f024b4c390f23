// Stand-in for AppLovin MAX's MaxAdListener.
package com.applovin.mediation;

public interface MaxAdListener
{
    void onAdLoaded(MaxAd _ad);

    void onAdDisplayed(MaxAd _ad);

    void onAdHidden(MaxAd _ad);

    void onAdClicked(MaxAd _ad);

    void onAdLoadFailed(String _adUnitId, MaxError _error);

    void onAdDisplayFailed(MaxAd _ad, MaxError _error);
}
