/*
 * Maps the active connection to one of the NETWORN_ codes. No connected network gives NONE and any
 * non-mobile connection gives WIFI. A mobile connection is graded by subtype from 2G to 5G, and
 * unlisted subtypes give MOBILE.
 */
package com.talvilin.android_phpapi_common_lib.Http.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

/**
 * 网络状态工具.
 * getNetworkState runs unguarded in init and in net/info, so it never throws: any failure reads as
 * no network.
 */
public class MJSDK_IntenetUtil {
    private static final String TAG = "MJSDK_IntenetUtil";

    public static final int NETWORN_NONE = 0;   // 没有网络
    public static final int NETWORN_WIFI = 1;   // wifi
    public static final int NETWORN_2G = 2;
    public static final int NETWORN_3G = 3;
    public static final int NETWORN_4G = 4;
    public static final int NETWORN_5G = 5;
    /**
     * 6 ranks above 5 numerically but only means an unlisted mobile subtype, so comparing codes by
     * size says nothing about speed.
     */
    public static final int NETWORN_MOBILE = 6; // 其他移动网络

    /** 获取当前网络状态 */
    public static int getNetworkState(Context _context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no active network, without
            // throwing.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORN_NONE;
            }
            // Every connected type other than TYPE_MOBILE, such as Ethernet or a VPN, is reported
            // as WIFI.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NETWORN_WIFI;
            }
            // For example, subtype NETWORK_TYPE_HSPA returns 3G and LTE returns 4G. A subtype not
            // listed, such as NETWORK_TYPE_UNKNOWN, falls to the default.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORN_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORN_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORN_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORN_5G;
                default:
                    return NETWORN_MOBILE;
            }
        } catch (Exception e) {
            // Covers cases such as a null context, or a SecurityException when the network-state
            // permission is absent; both report NONE.
            AppLog.e(TAG, "getNetworkState reason:" + e.getMessage());
            return NETWORN_NONE;
        }
    }
}
