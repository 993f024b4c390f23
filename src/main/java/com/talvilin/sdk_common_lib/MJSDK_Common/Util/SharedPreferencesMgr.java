/*
 * Stores strings in the private shared-preferences file "SP". Two fixed keys hold LogFileMgr's
 * "-"-joined log file lists, one for debug and one for release mode, so each mode prunes its own
 * files; the common methods read and write any other key. Reads return "" for an absent key, and
 * writes use commit, which saves synchronously before returning; its success result is ignored.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

public class SharedPreferencesMgr {

    private final static String TAG = "SharedPreferencesMgr";

    private final static String LOGNAMES = "lognames";
    private final static String RELEASELOGNAMES = "releaselognames";

    /**
     * true selects the debug list key and false the release one; setSharedPreferencesData uses the
     * same mapping.
     */
    public static String getSharedPreferencesData(Context aContext, boolean _isShowLog) {
        SharedPreferences preferences = aContext.getSharedPreferences("SP", Context.MODE_PRIVATE);

        if(_isShowLog){
            return preferences.getString(LOGNAMES, "");
        }else{
            return preferences.getString(RELEASELOGNAMES, "");
        }
    }

    public static void setSharedPreferencesData(Context aContext, String lognames, boolean _isShowLog) {
        AppLog.i(TAG, "lognames: " + lognames);
        SharedPreferences preferences = aContext.getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if(_isShowLog){
            editor.putString(LOGNAMES, lognames);
        }else {
            editor.putString(RELEASELOGNAMES, lognames);
        }
        editor.commit();
    }

    // 根据外部的key值获取SharedPreferences中存放的数据
    public static String getCommonSharedPreferencesData(Context aContext, String key) {
        AppLog.i(TAG, "getCommonSharedPreferencesData key: " + key);
        SharedPreferences preferences = aContext.getSharedPreferences("SP", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    // 设置SharedPreferences中某个key的值
    public static void setCommonSharedPreferencesData(Context aContext, String key, String value) {
        AppLog.i(TAG, "key: " + key + ", value: " + value);
        SharedPreferences preferences = aContext.getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
