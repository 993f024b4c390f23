/*
 * Each builder puts its fixed keys into a new JSONObject, adds the payload through putContent and
 * returns the object's string form. On any exception it logs and returns an empty string instead
 * of throwing. retSDKDealDoneMsg is just resetSDKDealFailMsg with code C_Deal_Suc, so success and
 * failure replies have the same shape.
 */
package com.talvilin.mjsdk_unity;

import android.util.Log;

import org.json.JSONObject;

/**
 * Builds the JSON strings sent to Unity. Success (code 200) and failure replies both carry the
 * callbackId; a msg that parses as a JSON object is nested as "content", anything else is a string.
 */
public class MJSDK_Unity_Msg_Format
{
    private static String TAG = "MJSDK_Unity_Msg_Format";

    public static final int C_Deal_Suc = 200;

    public static String retSDKDealDoneMsg(long _callbackId, String _msg)
    {
        return resetSDKDealFailMsg(_callbackId, C_Deal_Suc, _msg);
    }

    public static String resetSDKDealFailMsg(long _callbackId, int _errCode, String _errInfo)
    {
        JSONObject result = new JSONObject();
        try {
            result.put("callbackId", _callbackId);
            result.put("code", _errCode);
            putContent(result, _errInfo);
            return String.valueOf(result);
        } catch (Exception e) {
            Log.e(TAG, "resetSDKDealFailMsg失败，reason:" + e.getMessage());
            // Callers get "" here rather than an exception, so an empty reply means that building
            // the JSON failed.
            return "";
        }
    }

    public static String retSetErrMsg(int _errCode, String _errInfo)
    {
        JSONObject result = new JSONObject();
        try {
            result.put("code", _errCode);
            putContent(result, _errInfo);
            return String.valueOf(result);
        } catch (Exception e) {
            Log.e(TAG, "retSetErrMsg失败，reason:" + e.getMessage());
            return "";
        }
    }

    public static String retSetMsg(String _mainOrder, String _subOrder, String _msg)
    {
        JSONObject result = new JSONObject();
        try {
            result.put("mainOrder", _mainOrder);
            result.put("subOrder", _subOrder);
            putContent(result, _msg);
            return String.valueOf(result);
        } catch (Exception e) {
            Log.e(TAG, "retSetMsg失败，reason:" + e.getMessage());
            return "";
        }
    }

    private static void putContent(JSONObject _result, String _msg) throws Exception
    {
        JSONObject json = null;
        try {
            // For example, "{\"a\":1}" parses and is nested as an object. "ok" or "[1]" make this
            // constructor throw, so they are kept as plain strings.
            json = new JSONObject(_msg);
        } catch (Exception e) {
        }
        // json is still null exactly when parsing failed, and in that case the raw string is
        // stored.
        _result.put("content", json != null ? json : _msg);
    }
}
