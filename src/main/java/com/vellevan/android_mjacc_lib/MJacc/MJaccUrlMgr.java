/*
 * Keeps the account-centre URL in a static field that stays empty until setMJaccUrl reads it from
 * the manifest, so setMJaccUrl has to run before anything reads MJaccUrl.
 */
package com.vellevan.android_mjacc_lib.MJacc;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;

/**
 * 梦加账号中心网址，取自 meta-data "MJacc_url"
 */
public class MJaccUrlMgr {

    public static final String TAG = "MJaccUrlMgr";

    public static String MJaccUrl = "";

    //mjacc预初始化，设置mjacc网址
    public static void setMJaccUrl(Activity activity) {
        MJaccUrl = MJSDK_CommonMethod.getMetaDataValue(activity, "MJacc_url");
        AppLog.e(TAG, "MJaccUrl: " + MJaccUrl);
    }
}
