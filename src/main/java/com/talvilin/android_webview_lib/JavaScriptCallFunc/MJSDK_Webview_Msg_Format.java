/*
 * Builds the JSON text strings that describe a result, an error or a message. All three builders
 * follow the same rule. If the message text parses as a JSON object, it is nested under "content"
 * as an object; otherwise it is stored there as a plain string. If building fails, each builder
 * logs the exception and returns an empty string instead of throwing.
 */
package com.talvilin.android_webview_lib.JavaScriptCallFunc;

import android.util.Log;

import org.json.JSONObject;

public class MJSDK_Webview_Msg_Format {
    private static String TAG = "MJSDK_Webview_Msg_Format";

    /**
     * For example, callbackId 7, "webView", "show", code 0 and message {"a":1} gives code 0, both
     * orders, callbackId 7 and content as the object {"a":1}. With the message "ok", content is
     * the string "ok".
     */
    public static String resetDealDoneMsg(long _callbackId, String _mainOrder, String _subOrder, int _code, String _msg){

        JSONObject result = new JSONObject();
        try {
            result.put("code", _code);
            result.put("mainOrder", _mainOrder);
            result.put("subOrder", _subOrder);
            result.put("callbackId", _callbackId);

            JSONObject json = checkJson(_msg);
            if (json != null) {
                result.put("content", json);
            } else {
                // If _msg is null, the Android JSONObject.put call removes the key, so "content"
                // is left out of the result.
                result.put("content", _msg);
            }

            return String.valueOf(result);
        } catch (Exception e) {
            Log.e(TAG, "resetDealDoneMsg失败，reason:" + e.getMessage());
            // Callers get an empty string rather than null when building fails.
            return "";
        }
    }

    public static String retSetErrMsg(int _err,String _errInfo){
        JSONObject result = new JSONObject();
        try {
            result.put("code", _err);

            JSONObject json = checkJson(_errInfo);
            if (json != null) {
                result.put("content", json);
            } else {
                result.put("content", _errInfo);
            }

            return String.valueOf(result);
        } catch (Exception e) {
            Log.e(TAG, "retSetErrMsg失败，reason:" + e.getMessage());
            return "";
        }
    }

    public static String retSetMsg(String _mainOrder, String _subOrder, String _msg){
        JSONObject result = new JSONObject();
        try {
            result.put("mainOrder", _mainOrder);
            result.put("subOrder", _subOrder);

            JSONObject json = checkJson(_msg);
            if (json != null) {
                result.put("content", json);
            } else {
                result.put("content", _msg);
            }

            return String.valueOf(result);
        } catch (Exception e) {
            Log.e(TAG, "retSetMsg失败，reason:" + e.getMessage());
            return "";
        }
    }

    /**
     * Returns null for anything that is not a JSON object, including plain text, a JSON array such
     * as "[1]" and null input. The constructor's exception is swallowed here.
     */
    private static JSONObject checkJson(String data) {
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject(data);
        }catch (Exception e){
        }
        return jsonObject;

    }
}
