/*
 * A static front for the AppLovin MAX SDK, used by message handlers to set up the SDK and to show,
 * preload or close ads. init must run first: it stores the activity, starts asynchronous SDK
 * initialization with the API key, and only when the SDK reports success does it set bInit and
 * build the rewarded, banner, interstitial and MREC managers. Each ad, close and debugger method
 * first checks bInit and reports failure 70105 to the caller's commiter instead of touching
 * managers that do not exist yet. Ad results reach the caller through that commiter.
 */
package com.talvilin.android_applovin_lib;

import android.app.Activity;

import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MaxMgr {
	private static final String TAG = "MaxMgr";
	
	private static AppLovinSdkSettings appLovinSdkSettings;
	/**
	 * Becomes true only inside the SDK initialization callback; the manager fields stay null until
	 * then, which is why the guarded methods check it first.
	 */
	private static Boolean bInit = false;
	
	private static MaxRewardedAdManager maxRewardedAdManager;
	private static MaxBannerAdManager maxBannerAdManager;
	private static MaxInterstitialAdManager maxInterstitialAdManager;
	private static MaxMrecAdManager maxMrecAdManager;
	private static Activity activity;

	public static void init(Activity appActivity, String apiKey) {
		AppLog.e(TAG, "Max init");
		activity = appActivity;
		
		AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(apiKey)
				.setMediationProvider("max")
				.build();

		// The settings are taken before initialize is called, so setCreativeDebuggerEnabled works
		// as soon as init has run, even while initialization is still pending.
		appLovinSdkSettings = AppLovinSdk.getInstance(activity).getSettings();
		appLovinSdkSettings.setCreativeDebuggerEnabled(false);
		
		// Initialization is asynchronous: init returns at once, and the listener runs later.
		AppLovinSdk.getInstance(activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
				bInit = true;
				AppLog.e(TAG, "AppLovin SDK is initialized, start loading ads");
				// All four managers share the activity passed to init.
				maxRewardedAdManager = new MaxRewardedAdManager(activity);
				maxBannerAdManager = new MaxBannerAdManager(activity);
				maxInterstitialAdManager = new MaxInterstitialAdManager(activity);
				maxMrecAdManager = new MaxMrecAdManager(activity);
			}
		});
	}
	
	/**
	 * Silently does nothing if init has not been called yet.
	 */
	public static void setCreativeDebuggerEnabled(boolean enabled) {
		if(appLovinSdkSettings == null) return;
		appLovinSdkSettings.setCreativeDebuggerEnabled(enabled);
	}
	
	public static void showInterstitialAd(String curAdId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		maxInterstitialAdManager.showAd(curAdId, retryAttempt, commiter);
	}
	
	public static void showRewardedAd(String curAdId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		maxRewardedAdManager.showAd(curAdId, retryAttempt, commiter);
	}
	
	/**
	 * Only rewarded ads are preloaded. Status "9" is committed at once, without waiting for the
	 * load; later load failures go to whatever commiter the rewarded manager kept from its last
	 * showAd call.
	 */
	public static void preLoadAd(String curAdId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		
		maxRewardedAdManager.preLoadAd(curAdId, retryAttempt);
		commiter.commitCallbackMsg("{\"status\": \"9\"}");
	}
	
	public static void showBannerAd(String curAdId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		maxBannerAdManager.createBannerAd(curAdId, retryAttempt, commiter);
	}
	
	public static void showMrecAd(String curAdId, int retryAttempt, _IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		maxMrecAdManager.createMrecAd(curAdId, retryAttempt, commiter);
	}
	
	/**
	 * On success nothing is sent to the commiter; it is used only for the failure path.
	 */
	public static void closeBanner(_IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		maxBannerAdManager.closeBanner();
	}
	
	public static void closeMrec(_IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		maxMrecAdManager.closeMrec();
	}

	public static void mediationDebugger(_IMJSDK_MsgCommiter commiter) {
		if(!bInit) {
			commiter.commitFail(70105, "max未初始化");
			return;
		}
		AppLovinSdk.getInstance( activity ).showMediationDebugger();
	}
	
	/**
	 * Relies on the activity stored by init. The completion result is ignored.
	 */
	public static void showAppLovinConsentFlow() {
		AppLovinSdk.getInstance(activity).getCmpService().showCmpForExistingUser(activity, new AppLovinCmpService.OnCompletedListener() {
		    @Override
		    public void onCompleted(final AppLovinCmpError error) { }
		});
	}
}
