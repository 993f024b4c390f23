/*
 * Wraps the Facebook AppEventsLogger for purchase and custom events. init must run first to create
 * the shared logger; until then both event methods log an error and return without sending
 * anything.
 */
package com.talvilin.android_facebook_lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FaceBookEvent {
    private static final String TAG = "FaceBookEvent";

    /**
     * 初始化 AppEventsLogger对象
     */
    public static AppEventsLogger logger;

    public static void init(Activity activity){
        logger = AppEventsLogger.newLogger(activity);
    }

    /**
     * 购买事件
     * @param totalPrice 本次交易的总价
     * @param notesCurrency 本次交易的币种
     * @param bundle 本次交易向Facebook反馈的参数
     */
    public static void purchaseEvent(Double totalPrice, String notesCurrency, Bundle bundle){
        if(logger == null) {
            Log.e(TAG, "purchaseEvent: logger="+logger);
            return;
        }
        // notesCurrency must be an ISO 4217 code such as "USD"; otherwise Currency.getInstance
        // throws and the purchase is not logged.
        Currency currency = Currency.getInstance(notesCurrency);
        // BigDecimal.valueOf uses the double's string form, so 4.99 stays 4.99 and not its binary
        // expansion; a null totalPrice throws when unboxed.
        logger.logPurchase(BigDecimal.valueOf(totalPrice),currency, bundle);
    }

    /**
     * 自定义事件
     * @param eventName 自定义事件名称
     * @param bundle 事件发生时的参数
     */
    public static void customEvent(String eventName, Bundle bundle){
        if(logger == null) {
            Log.e(TAG, "customEvent: logger="+logger);
            return;
        }
        logger.logEvent(eventName, bundle);
    }

}
