/*
 * Shows one AppLovin MAX ad view pinned to the bottom centre of the activity's content view and
 * relays the SDK's listener callbacks to the commiter that asked for it. createAdView stores the
 * commiter and retry count, then on the UI thread tears down any previous view, builds, sizes and
 * attaches a new MaxAdView with this object as listener, and starts loading. adView, retryAttempt
 * and commiter are shared by every request on one instance, so a new request takes over the
 * reporting target and retry budget of the last one.
 */
package com.talvilin.android_applovin_lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安卓原生横幅广告: the ad view sits at the bottom of the activity's content. It reports to the
 * commiter as MaxInterstitialAdManager does (status 0 loaded, 1 displayed, 2 clicked, 3 hidden;
 * 70103 load failed, 70104 display failed) and reloads after a failed load while retries remain.
 */
public class MaxBannerAdManager implements MaxAdListener {
    private static final String TAG = "MaxBannerAdManager";
    protected Activity activity;
    /**
     * The view currently shown, or null once closed; closeAdView clears it at once, before the
     * removal runs.
     */
    private MaxAdView adView = null;
    /**
     * Reloads left after a failed load; reset by each request and counted down in onAdLoadFailed.
     */
    private int retryAttempt = 0;
    /**
     * Null before the first request, in which case status and failure callbacks send nothing.
     */
    private _IMJSDK_MsgCommiter commiter = null;

    public MaxBannerAdManager(Activity activity) {
        this.activity = activity;
    }

    public void createBannerAd(String adUnitId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
        // Banners are 50dp high and span the full width.
        createAdView(adUnitId, MaxAdFormat.BANNER, 50, retryAttempt, commiter);
    }

    public void closeBanner() {
        closeAdView();
    }

    /**
     * A new ad replaces the one on screen. heightDp is the view's height; an MREC is 300dp wide,
     * a banner takes the full width.
     */
    protected void createAdView(String adUnitId, MaxAdFormat format, int heightDp, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
        AppLog.e(TAG, "createAdView " + format);
        // Set before the runnable is posted so callbacks from the new view already report to this
        // request.
        this.commiter = commiter;
        this.retryAttempt = retryAttempt;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs its action at once when called on the UI thread, so the
                // previous view is detached and destroyed here, before the new one is added.
                closeAdView();
                float density = activity.getResources().getDisplayMetrics().density;
                // Example: at density 2.0 an MREC is 600px wide and 500px high, while a banner is
                // MATCH_PARENT wide and 100px high.
                int width = format == MaxAdFormat.MREC ? (int) (300 * density) : ViewGroup.LayoutParams.MATCH_PARENT;
                adView = new MaxAdView(adUnitId, format, activity);
                adView.setListener(MaxBannerAdManager.this);
                adView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (heightDp * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView);
                adView.loadAd();
            }
        });
    }

    protected void closeAdView() {
        if (adView == null) {
            return;
        }
        // Kept in a local so the posted removal still has the view after the field is nulled;
        // clearing first makes a second close return early instead of destroying it twice.
        final MaxAdView view = adView;
        adView = null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A view that was never attached has no parent and is only destroyed.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.destroy();
            }
        });
    }

    /**
     * Sends {"status","revenue","networkName"} as one JSON string through commitCallbackMsg; a
     * JSON error is only printed and nothing is sent.
     */
    private void commitStatus(String status, MaxAd ad) {
        if (commiter == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("revenue", ad.getRevenue());
            jsonObject.put("networkName", ad.getNetworkName());
            commiter.commitCallbackMsg(String.valueOf(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AppLog.e(TAG, ",onAdLoaded");
        commitStatus("0", ad);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppLog.e(TAG, ",onAdDisplayed");
        commitStatus("1", ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppLog.e(TAG, ",onAdClicked");
        commitStatus("2", ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppLog.e(TAG, ",onAdHidden");
        commitStatus("3", ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AppLog.e(TAG, ",onAdLoadFailed, adUnitId=" + adUnitId + ", error=" + error.toString());
        // Same rule as the interstitial: reload while retries remain; every failure commits 70103.
        if (retryAttempt > 0 && adView != null) {
            // Reloads the same view; with retryAttempt 2 two reloads happen, after which failures
            // only report 70103.
            adView.loadAd();
            retryAttempt--;
        }

        if (commiter != null) {
            commiter.commitFail(70103, "onAdLoadFailed, adUnitId=" + adUnitId + ", error=" + error.toString());
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppLog.e(TAG, ",onAdDisplayFailed");
        if (commiter != null) {
            // Display failures never reload.
            commiter.commitFail(70104, "onAdDisplayFailed, err: " + error.getMessage());
        }
    }
}
