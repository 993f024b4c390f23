/*
 * Holds the user and date values attached to tracking data as static process-wide state, and
 * merges them into outgoing messages. uid, token and ar_time_date are written through to shared
 * preferences on each set and reloaded by their getters when the cached field is empty, so they
 * survive a restart; nation lives only in memory. updateServerData fills these fields from a
 * server reply, after which getDataByBundle and getAllData copy uid, nation and ar_time_date into
 * each message.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info;

import android.os.Bundle;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.Util.MJSDK_DateCommonMethod;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 埋点相关的通用信息
public class MJSDK_Track_Common_Info {
    private static final String TAG = "MJSDK_Track_Common_Info";
    private static final String localKey_ar_time_date = "MJSDK_ar_time_date";
    private static final String localKey_uid = "MJSDK_uid";
    private static final String localKey_userToken = "MJSDK_userToken";

    private static String nation = "";
    private static String ar_time_date = "";
    private static JSONArray bindDataList;
    private static String uid = "";
    private static String userToken = "";

    // getter/setter for ar_time_date
    public static String getAr_time_date() {
        // An empty field means "not loaded yet", so the stored value is read in; once it is
        // non-empty it is served from memory.
        if (ar_time_date.isEmpty()) {
            ar_time_date = MJSDK_CommonMethod.getSharedPreferencesData(MJSDK.getMainActivity(), localKey_ar_time_date);
        }
        AppLog.i("MJSDK_Track_Common_Info", "getAr_time_date: " + ar_time_date);
        return ar_time_date;
    }

    /**
     * Takes seconds, not milliseconds, and keeps only the Beijing calendar day as yyyyMMdd, so a
     * time late in the UTC day can land on the following date; the time of day is dropped.
     */
    public static void setAr_time_date(long time) {
        AppLog.i("MJSDK_Track_Common_Info", "setAr_time_date: " + time);
        ar_time_date = MJSDK_DateCommonMethod.secondsTimestampToDateByBeiJing(time, "yyyyMMdd");
        MJSDK_CommonMethod.setSharedPreferencesData(MJSDK.getMainActivity(), localKey_ar_time_date, ar_time_date);
    }

    /**
     * Not persisted, so it reads empty after a restart until setNation runs again.
     */
    public static String getNation() {
        AppLog.i("MJSDK_Track_Common_Info", "getNation: " + nation);
        return nation;
    }

    public static void setNation(String _nation) {
        AppLog.i("MJSDK_Track_Common_Info", "setNation: " + _nation);
        nation = _nation;
    }

    public static String getUid() {
        if(uid.isEmpty()){
            uid = MJSDK_CommonMethod.getSharedPreferencesData(MJSDK.getMainActivity(), localKey_uid);
        }
        AppLog.i("MJSDK_Track_Common_Info", "getUid: " + uid);
        return uid;
    }

    public static void setUid(String _uid) {
        AppLog.i("MJSDK_Track_Common_Info", "setUid: " + _uid);
        uid = _uid;
        MJSDK_CommonMethod.setSharedPreferencesData(MJSDK.getMainActivity(), localKey_uid, uid);
    }

    public static String getUserToken() {
        if(userToken.isEmpty()){
            userToken = MJSDK_CommonMethod.getSharedPreferencesData(MJSDK.getMainActivity(), localKey_userToken);
        }
        // 不打印token本身
        AppLog.i("MJSDK_Track_Common_Info", "getUserToken, isEmpty: " + (userToken == null || userToken.isEmpty()));
        return userToken;
    }

    public static void setUserToken(String _token) {
        userToken = _token;
        MJSDK_CommonMethod.setSharedPreferencesData(MJSDK.getMainActivity(), localKey_userToken, userToken);
    }

    /**
     * Only set by updateServerData; null until a reply with a "bind" array has been parsed.
     */
    public static JSONArray getBindDataList() {
        return bindDataList;
    }

    /**
     * Common fields are put first and message keys afterwards, so a message key named uid, nation
     * or ar_time_date replaces the common value in the Bundle. Every value is stored in its string
     * form via getString; a JSONException ends the copy but still returns the Bundle with the keys
     * copied so far.
     */
    public static Bundle getDataByBundle(JSONObject msgJsonObj) {
        Bundle result = new Bundle();
        result.putString("uid", getUid());
        result.putString("nation", getNation());
        result.putString("ar_time_date", getAr_time_date());
        try {
            Iterator<String> it = msgJsonObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = msgJsonObj.getString(key);
                result.putString(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取所有给到服务器的数据
    public static String getAllData(JSONObject msgJsonObj){
        try {
            msgJsonObj.put("uid", getUid());
            msgJsonObj.put("nation", getNation());
            msgJsonObj.put("ar_time_date", getAr_time_date());
        }catch (Exception e){
            e.printStackTrace();
        }
        return msgJsonObj.toString();
    }

    //更新服务器返回的数据
    public static void updateServerData(JSONObject jsonObj) {
        try{
            // uid and token first, so a reply without the user object or the bind array still
            // sets them
            setUid(jsonObj.getString("user_id"));
            setUserToken(jsonObj.getString("token"));
            JSONObject userInfo = jsonObj.getJSONObject("user");
            bindDataList = jsonObj.getJSONArray("bind");
            setAr_time_date(userInfo.getLong("create_time"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
