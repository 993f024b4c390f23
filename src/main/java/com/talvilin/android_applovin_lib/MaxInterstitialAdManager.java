/*
 * Wraps a single MAX interstitial ad and reports its life cycle to the caller through a message
 * committer as JSON with a status string: "0" for loaded then shown, "1" for displayed, "2" for
 * clicked, "3" for hidden. showAd either shows a ready ad or starts a load and marks a pending
 * show, and onAdLoaded then calls showAd again to display it. After the ad is hidden or fails to
 * display, it is reloaded for the last ad id. curAdId, the commiter and the retry counter are
 * fields shared across these callbacks, so each showAd call replaces the ones used by later
 * callbacks.
 */
package com.talvilin.android_applovin_lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安卓原生插屏广告
 */
public class MaxInterstitialAdManager implements MaxAdListener {
    private static final String TAG = "MaxInterstitialAdManager";
    private Activity activity;
    private MaxInterstitialAd interstitialAd = null;
    /**
     * Number of further loads still allowed after a failed load. showAd sets it from attemptNum
     * only when it has to start a load, and each retry in onAdLoadFailed uses one up.
     */
    private int retryAttempt = 0;
    private _IMJSDK_MsgCommiter commiter = null;
    /**
     * Last ad id passed to showAd; every reload in the callbacks uses it, so a new showAd with
     * another id moves all later reloads to that id.
     */
    private String curAdId = "";
    /**
     * True while a showAd call is waiting for its load, so that onAdLoaded shows the ad instead of
     * only preloading it.
     */
    private boolean isShowAd = false;

    public MaxInterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    void createInterstitialAd(String adId) {
        AppLog.e(TAG, "createInterstitialAd");
        // Only one MaxInterstitialAd is kept: the old one is destroyed before the listener is set
        // on a new one, so callbacks come from the newest instance.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new MaxInterstitialAd(adId, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    public void showAd(String adId, int attemptNum, _IMJSDK_MsgCommiter commiter) {
        AppLog.e(TAG, "showAd");
        this.commiter = commiter;
        this.curAdId = adId;

        // A ready ad is shown straight away and retryAttempt is left unchanged; the "0" message is
        // sent only on the load path.
        if ((interstitialAd != null) && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            // isShowAd must be set before the load starts, because onAdLoaded checks it to decide
            // whether to show.
            isShowAd = true;
            retryAttempt = attemptNum;
            createInterstitialAd(curAdId);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AppLog.e(TAG, ",onAdLoaded");

        // isShowAd is cleared before showAd is called again, so the ad, now ready, is shown
        // instead of starting another load. The "0" status is committed after showAd returns, with
        // the ad's revenue and network name.
        if (isShowAd) {
            isShowAd = false;
            retryAttempt = 0;
            showAd(curAdId, 0, commiter);

            if (this.commiter != null) {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("status", "0");
                    jsonObject.put("revenue", ad.getRevenue());
                    jsonObject.put("networkName", ad.getNetworkName());

                    commiter.commitCallbackMsg(String.valueOf(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppLog.e(TAG, ",onAdDisplayed");

        if (this.commiter != null) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("status", "1");
                jsonObject.put("revenue", ad.getRevenue());
                jsonObject.put("networkName", ad.getNetworkName());

                commiter.commitCallbackMsg(String.valueOf(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppLog.e(TAG, ",onAdHidden");
        // Reloading here means the next showAd call normally finds a ready ad and does not have to
        // wait for a load.
        createInterstitialAd(curAdId);

        if (this.commiter != null) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("status", "3");
                jsonObject.put("revenue", ad.getRevenue());
                jsonObject.put("networkName", ad.getNetworkName());

                commiter.commitCallbackMsg(String.valueOf(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppLog.e(TAG, ",onAdClicked");

        if (this.commiter != null) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("status", "2");
                jsonObject.put("revenue", ad.getRevenue());
                jsonObject.put("networkName", ad.getNetworkName());

                commiter.commitCallbackMsg(String.valueOf(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AppLog.e(TAG, ",onAdLoadFailed"
                + ", adUnitId=" + adUnitId
                + ", error=" + error.toString());
        // isShowAd is cleared before the retry, so a retried load that succeeds leaves the ad
        // ready for the next showAd call instead of showing it. For example, with attemptNum 2 a
        // first failure retries and leaves 1, a second failure retries and leaves 0, and a third
        // failure stops.
        isShowAd = false;

        if (retryAttempt > 0) {
            createInterstitialAd(curAdId);
            retryAttempt--;
        }

        // 70103 is committed on every failed load, including the failures of retried loads, so one
        // showAd can produce several fail messages.
        if (commiter != null) {
            commiter.commitFail(70103, "onAdLoadFailed"
                    + ", adUnitId=" + adUnitId
                    + ", error=" + error.toString());
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AppLog.e(TAG, ",onAdDisplayFailed");
        // A fresh load is started for curAdId before the 70104 failure is reported, so a later
        // showAd can succeed without waiting for a new load.
        createInterstitialAd(curAdId);

        if (commiter != null) {
            commiter.commitFail(70104, "onAdDisplayFailed, err: " + error.getMessage());
        }
    }
}
