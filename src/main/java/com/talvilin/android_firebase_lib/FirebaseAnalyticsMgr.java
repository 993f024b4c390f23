/*
 * Wraps one static FirebaseAnalytics instance plus direct FirebaseCrashlytics calls for the
 * Firebase component. init stores the activity, creates the analytics instance only once, sets
 * MJSDK_FirebaseLib_InitDealer.isThirdInit and uses the device UUID as the Crashlytics user id.
 * The event methods depend on init having run: before that, purchaseEvent drops its event and
 * retries init with the last stored activity, while customEvent only logs an error. The
 * Crashlytics helpers do not depend on init because they fetch the Crashlytics instance on every
 * call.
 */
package com.talvilin.android_firebase_lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;

public class FirebaseAnalyticsMgr {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics mFirebaseAnalytics;

    private static Activity activity;


    public static void init(Activity activity){
        FirebaseAnalyticsMgr.activity = activity;
        // A second call keeps the existing instance but still replaces the stored activity and
        // sets the user id again.
        if (mFirebaseAnalytics == null) {
            Log.e(TAG, "Firebase 初始化开始");
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        }else {
            Log.e(TAG, "Firebase 已初始化");
        }

        if (mFirebaseAnalytics != null) {
            MJSDK_FirebaseLib_InitDealer.isThirdInit = true;
            //从MJSDK中获取设备UUID并作为UserId
            setUserId(DeviceUuid.getDeviceUuid(activity));
        }
    }

    //订单打点
    public static void purchaseEvent(Bundle bundle){
        // The bundle of this call is lost either way; only later purchases are logged once the
        // retried init succeeds.
        if (FirebaseAnalyticsMgr.mFirebaseAnalytics == null) {
            Log.e(TAG, "purchaseEvent: mFirebaseAnalytics="+FirebaseAnalyticsMgr.mFirebaseAnalytics);
            init(FirebaseAnalyticsMgr.activity);
        } else {
            FirebaseAnalyticsMgr.mFirebaseAnalytics.logEvent("purchase", bundle);
        }
    }

    public static void customEvent(String eventKey, Bundle bundle){
        if (FirebaseAnalyticsMgr.mFirebaseAnalytics == null) {
            Log.e(TAG, "customEvent: mFirebaseAnalytics="+FirebaseAnalyticsMgr.mFirebaseAnalytics);
        } else {
            mFirebaseAnalytics.logEvent(eventKey, bundle);
        }
    }

    public static void setUserId(String UserId) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(UserId);
    }

    public static void setCustomKey(String key, String value) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void customLog(String content) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(content);
    }


    /**
     * Replaces the real stack with one synthetic frame whose method name is msg, file is
     * "mjsdk_android_firebase_exp" and line is 2, so the recorded exception shows the message
     * instead of this helper's frames.
     */
    public static void recordException(String msg){
        Throwable throwable = new Throwable(msg);
        // 强制设置异常堆栈
        StackTraceElement[] stackElements = new StackTraceElement[1];
        stackElements[0] = new StackTraceElement("Throwable",msg, "mjsdk_android_firebase_exp",2);
        throwable.setStackTrace(stackElements);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
    }

}
