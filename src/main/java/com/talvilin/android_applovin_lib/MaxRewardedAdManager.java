/*
 * Loads and shows rewarded ads for one activity and acts as the SDK listener for them, turning
 * each SDK event into a JSON callback carrying "status", "revenue" and "networkName", or into a
 * failure code, sent to the commiter from the latest showAd. When showAd finds no ready ad, it
 * sets isShowAd and starts a load; onAdLoaded then shows the ad. Failed loads are retried while
 * retryAttempt stays above zero. After an ad is hidden or fails to display, the same unit is
 * reloaded so the next request can show at once.
 */
package com.talvilin.android_applovin_lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxRewardedAdManager implements MaxRewardedAdListener {
	private static final String TAG = "MaxRewardedAdManager";
	
    private MaxRewardedAd rewardedAd = null;
    private int retryAttempt;
    private _IMJSDK_MsgCommiter commiter = null;
    /**
     * Shared by show and preload; every reload started from a callback uses whichever id was set
     * last.
     */
    private String curAdId = "";
    /**
     * Marks a show request that is waiting on a load, so onAdLoaded shows the ad instead of only
     * caching it.
     */
    private boolean isShowAd = false;
    
    private Activity activity;
    
    public MaxRewardedAdManager(Activity appActivity) {
    	activity = appActivity;
    }
    
    public void showAd(String adId, int retryCount, _IMJSDK_MsgCommiter msgCommiter) {
    	AppLog.e(TAG, "showAd");
    	commiter = msgCommiter;
    	curAdId = adId;
    	
    	// When an ad is ready it is shown directly, and retryAttempt is left unchanged.
    	if(rewardedAd != null && rewardedAd.isReady()) {
    		rewardedAd.showAd();
    	} else {
    		isShowAd = true;
    		retryAttempt = retryCount;
    		createRewardedAd(curAdId);
    	}
    }
    
    /**
     * Leaves commiter and isShowAd unchanged, so if a show is already pending, this load's success
     * still shows the ad.
     */
    public void preLoadAd(String adId, int retryCount) {
    	curAdId = adId;
    	retryAttempt = retryCount;
    	createRewardedAd(adId);
    }

    /**
     * Each call replaces rewardedAd and registers this object as its listener again.
     */
    public void createRewardedAd(String adUnitId) {
    	AppLog.e(TAG, ",createRewardedAd");
    	rewardedAd = MaxRewardedAd.getInstance( adUnitId, activity );
    	rewardedAd.setListener(this);
    	
    	rewardedAd.loadAd();
    }
    
    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
    	AppLog.e(TAG, ",onUserRewarded");
    	
    	if(commiter != null) {
        	JSONObject jsonObject = new JSONObject();
        	try {
        		jsonObject.put("status", "21");
        		jsonObject.put("revenue", ad.getRevenue());
        		jsonObject.put("networkName", ad.getNetworkName());    		
            	commiter.commitCallbackMsg(jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    	AppLog.e(TAG, ",onAdHidden");
    	// Reloads before notifying, so the next showAd can find a ready ad.
    	createRewardedAd(curAdId);
    	
    	if(commiter != null) {
    		JSONObject jsonObject = new JSONObject();
        	try {
        		jsonObject.put("status", "3");
        		jsonObject.put("revenue", ad.getRevenue());
        		jsonObject.put("networkName", ad.getNetworkName());    		
            	commiter.commitCallbackMsg(jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }
    
    @Override
    public void onAdClicked(final MaxAd ad) {
    	AppLog.e(TAG, ",onAdClicked");
    	if(commiter != null) {
    		JSONObject jsonObject = new JSONObject();
        	try {
        		jsonObject.put("status", "2");
        		jsonObject.put("revenue", ad.getRevenue());
        		jsonObject.put("networkName", ad.getNetworkName());    		
            	commiter.commitCallbackMsg(jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
    	AppLog.e(TAG, ",onAdLoadFailed, adUnitId=" + adUnitId + ", error=" + error.toString());
    	// Once this is cleared, a later successful retry only caches the ad and does not show it.
    	isShowAd = false;
    	// Example: with retryCount 2, the first failure reloads and leaves 1, the second reloads
    	// and leaves 0, and the third stops. That makes up to three loads, and each failure also
    	// commits 70103.
    	if(retryAttempt > 0) {
    		createRewardedAd(curAdId);
        	retryAttempt--;
    	}
    	
    	if(commiter != null) {
    		commiter.commitFail(70103, "onAdLoadFailed, adUnitId=" + adUnitId + ", error=" + error.toString());
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    	AppLog.e(TAG, ",onAdDisplayFailed");
    	// This reload is not limited by retryAttempt.
    	createRewardedAd(curAdId);
    	
    	if(commiter != null) {
    		commiter.commitFail(70104, "onAdDisplayFailed, err: " + error.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    	AppLog.e(TAG, ",onAdDisplayed");
    	if(commiter != null) {
        	JSONObject jsonObject = new JSONObject();
        	try {
        		jsonObject.put("status", "1");
        		jsonObject.put("revenue", ad.getRevenue());
        		jsonObject.put("networkName", ad.getNetworkName());    		
            	commiter.commitCallbackMsg(jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    	AppLog.e(TAG, ",onAdLoaded");
    	// Loads that finish with no show pending, such as preloads, just leave the ad ready.
    	if(isShowAd) {
    		isShowAd = false;
    		retryAttempt = 0;		// 广告加载完成后，show广告，不出现预加载
    		// The ad has just loaded, so this call takes the ready path and shows it with the same
    		// commiter. Status "0" is committed after the show call.
    		showAd(curAdId, 0, commiter);
    		
    		if(commiter != null) {
            	JSONObject jsonObject = new JSONObject();
            	try {
            		jsonObject.put("status", "0");
            		jsonObject.put("revenue", ad.getRevenue());
            		jsonObject.put("networkName", ad.getNetworkName());    		
                	commiter.commitCallbackMsg(jsonObject.toString());
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
        	}
    	}
    }
}
