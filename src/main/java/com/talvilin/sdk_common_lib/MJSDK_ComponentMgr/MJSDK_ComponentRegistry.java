/*
 * Fills a given list with dealer wrappers created by reflection from a fixed list of class names.
 * A name that cannot be loaded, constructed or cast is logged and skipped, so only the component
 * classes present in the build end up in the list. The manager calls it with its own, still empty,
 * dealer list, which then drives every later init phase.
 */
package com.talvilin.sdk_common_lib.MJSDK_ComponentMgr;

import android.util.Log;

import java.util.List;

/**
 * 静态 Dealer 注册表，ServiceLoader 未找到组件时按类名反射创建各组件的 Dealer。
 */
public final class MJSDK_ComponentRegistry {

    /**
     * Appends to _target and does not clear it first, so entries already present are kept ahead of
     * the new ones.
     */
    public static void init(List<MJSDK_ComponentDealerInfo> _target) {
        final String TAG = "MJSDK_Registry";
        // The order of this array becomes the order in which dealers are initialised and run in
        // every phase.
        final String[] DEALERS = {
                "com.talvilin.android_bugly_lib.MJSDK_BuglyLib_InitDealer",
				"com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLib_InitDealer",
				"com.talvilin.mjsdk_unity.MJSDK_UnityLib_InitDealer",
				"com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MJSDK_BasicLib_InitDealer",
				"com.talvilin.mjsdk_cn_quick.MJSDK_CN_Quick_InitDealer",
				"com.talvilin.android_webview_lib.MJSDK_WebView_InitDealer",
				"com.talvilin.android_garrimex_lib.MJSDK_GarrimexLib_InitDealer",
				"com.talvilin.mjsdk_business.MJSDK_Business_InitDealer",
				"com.talvilin.android_resource_lib.MJSDK_AndroidResourceLib_InitDealer",
				"com.talvilin.android_cn_uc_lib.MJSDK_CnUcLib_InitDealer",
				"com.talvilin.android_cn_gravityengine_lib.MJSDK_GravityEngineLib_InitDealer",
				"com.talvilin.android_google_lib.MJSDK_GoogleLib_InitDealer",
				"com.talvilin.android_facebook_lib.MJSDK_FacebookLib_InitDealer",
				"com.talvilin.android_vk_lib.MJSDK_VkLib_InitDealer",
				"com.talvilin.android_line_lib.MJSDK_LineLib_InitDealer",
				"com.vellevan.android_mjacc_lib.MJSDK_MJaccLib_InitDealer",
				"com.talvilin.android_appsflyer_lib.MJSDK_AppsflyerLib_InitDealer",
				"com.talvilin.android_firebase_lib.MJSDK_FirebaseLib_InitDealer",
				"com.talvilin.android_applovin_lib.MJSDK_AndroidAppLovinLib_InitDealer",
				"com.vellevan.android_ump_lib.MJSDK_UmpLib_InitDealer",
				"com.talvilin.android_jgpush_lib.MJSDK_JgPushLib_InitDealer"
        };

        Log.i(TAG, "init start, count=" + DEALERS.length);
        for (String fqn : DEALERS) {
            try {
                // Class.forName also runs the class's static initialisers, so a failure in them
                // surfaces here.
                Class<?> cls = Class.forName(fqn);
                // Needs a no-argument constructor the caller can access; otherwise reflection
                // throws and the entry is skipped.
                Object obj = cls.getDeclaredConstructor().newInstance();
                // A class that does not implement the dealer interface fails this cast with
                // ClassCastException, which the catch handles.
                _target.add(new MJSDK_ComponentDealerInfo((_IMJSDK_ComponentInitDealer) obj));
            } catch (Throwable t) {
                // Catching Throwable also covers Errors such as NoClassDefFoundError, so a missing
                // component only logs its simple exception name.
                Log.e(TAG, "fail: " + fqn + " -> " + t.getClass().getSimpleName());
            }
        }
        // The size reported includes any entries _target held before this call.
        Log.i(TAG, "init end, size=" + _target.size());
    }
}
