/*
 * Reuses the banner manager's view handling for the MREC format: createMrecAd passes a fixed 250dp
 * height and createAdView makes MREC views 300dp wide.
 */
package com.talvilin.android_applovin_lib;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 安卓原生 MREC 广告 (300x250): shown and reported as the banner is.
 */
public class MaxMrecAdManager extends MaxBannerAdManager {

    public MaxMrecAdManager(Activity activity) {
        super(activity);
    }

    public void createMrecAd(String adUnitId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
        createAdView(adUnitId, MaxAdFormat.MREC, 250, retryAttempt, commiter);
    }

    public void closeMrec() {
        // Shares closeAdView, so it removes whatever view this instance last made.
        closeAdView();
    }
}
