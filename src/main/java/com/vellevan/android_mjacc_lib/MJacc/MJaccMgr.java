/*
 * Runs a login round trip through a web page. urlParamDealer stores the caller's commiter, adds
 * app metadata, device and platform fields to the caller's params, Base64-encodes them as JSON
 * into the data query of a URL, and asks the webView component to open it. When a URI comes back
 * on an intent, getUrlParam or getUrlParamByFlutter reads its mjacc_login JSON and reports either
 * the nested result or an error code. The commiter is shared static state: whichever of
 * commitCallbackMsg or commitFail runs first delivers to it and clears it, so a stored commiter
 * gets at most one report.
 */
package com.vellevan.android_mjacc_lib.MJacc;

import android.content.Intent;
import android.net.Uri;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;
import com.vellevan.android_mjacc_lib.MJSDK_MJaccLib_InitDealer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MJaccMgr {

    public static final String TAG = "MJaccMgr";

    /**
     * Set by urlParamDealer and reset to null after the first success or failure report; null
     * means no request is waiting for a result.
     */
    public static _IMJSDK_MsgCommiter commiter;

    /**
     * Only cleared in this class, alongside the commiter; nothing shown here sets it true.
     */
    public static boolean doMjaccUserInfo = false;

    /**
     * Delivers the result once and then drops the commiter, so a second report for the same
     * request is only logged.
     */
    public static void commitCallbackMsg(String _msg){
        AppLog.e(TAG, "commitCallbackMsg");
        if (commiter != null) {
            commiter.commitCallbackMsg(_msg);
            doMjaccUserInfo = false;
            commiter = null;
        } else{
            AppLog.e(TAG, "commitCallbackMsg MJaccMgr.commiter == null");
        }
    }

    /**
     * Failure counterpart of commitCallbackMsg with the same one-shot clearing. Codes used in this
     * class are 40703 for a missing URI, unparsable data or a proxied webView message, and 40704
     * for a web_code other than 1; webView failures pass their own code through.
     */
    public static void commitFail(int ErrorCode, String ErrorMessage){
        AppLog.e(TAG, "commitFail");
        if (commiter != null) {
            commiter.commitFail(ErrorCode, ErrorMessage);
            doMjaccUserInfo = false;
            commiter = null;
        } else{
            AppLog.e(TAG, "commitFail MJaccMgr.commiter == null");
        }
    }

    /**
     * Reads the launch URI of the stored activity's intent. The expected shape is a mjacc_login
     * query holding JSON with web_code and data, where data is read as a string and parsed again
     * as JSON; only its result string is passed on.
     */
    public static void getUrlParam() {
        AppLog.e(TAG, "getUrlParam");
        Uri uri = MJSDK_MJaccLib_InitDealer._activity.getIntent().getData();

        if (uri != null) {
            //防止二次拿uri获取uuid
            MJSDK_MJaccLib_InitDealer._activity.getIntent().setData(null);

            String mjaccLogin = uri.getQueryParameter("mjacc_login");
            AppLog.e(TAG, "mjacc_login: " + mjaccLogin);

            try {
                JSONObject jsonObject = new JSONObject(mjaccLogin);
                int web_code = jsonObject.getInt("web_code");
                // Only web_code 1 counts as success; for example web_code 0 commits 40704 with the
                // message "getUrlParam web_code: 0".
                if (web_code == 1) {

                    String data = jsonObject.getString("data");
                    JSONObject jsonObject_data = new JSONObject(data);
                    String result = jsonObject_data.getString("result");

                    commitCallbackMsg(result);

                }else{
                    commitFail(40704, "getUrlParam web_code: " + web_code);
                }
            } catch (JSONException | NullPointerException e) {
                // NullPointerException: the data has no mjacc_login parameter
                e.printStackTrace();
                commitFail(40703, "getUrlParam e.getMessage(): " + e.getMessage());
            }
        } else {
            // A missing URI also ends the pending request, with failure 40703.
            commitFail(40703, "用户关闭梦加账号中心");
        }
    }

    /**
     * Same parsing and codes as getUrlParam, but on an intent handed in by the caller; a null
     * intent is treated like an intent without data.
     */
    public static void getUrlParamByFlutter(Intent intent) {

        AppLog.e(TAG, "getUrlParamByFlutter");

        Uri uri;

        if (intent != null) {
            uri = intent.getData();
        } else {
            uri = null;
        }

        if (uri != null) {
            //防止二次拿uri获取uuid
            intent.setData(null);

            String mjaccLogin = uri.getQueryParameter("mjacc_login");
            AppLog.e(TAG, "mjacc_login: " + mjaccLogin);

            try {
                JSONObject jsonObject = new JSONObject(mjaccLogin);
                int web_code = jsonObject.getInt("web_code");
                if (web_code == 1) {

                    String data = jsonObject.getString("data");
                    JSONObject jsonObject_data = new JSONObject(data);
                    String result = jsonObject_data.getString("result");

                    commitCallbackMsg(result);

                }else{
                    commitFail(40704, "getUrlParam web_code: " + web_code);
                }
            } catch (JSONException | NullPointerException e) {
                // NullPointerException: the data has no mjacc_login parameter
                e.printStackTrace();
                commitFail(40703, "getUrlParam e.getMessage(): " + e.getMessage());
            }
        } else {
            commitFail(40703, "用户关闭梦加账号中心");
        }
    }

    /**
     * Must run before either parse method, since it stores the commiter they report to. The
     * caller's map is changed in place, and any existing auth_code, secret, device_id,
     * package_name or device_type entries are overwritten.
     */
    public static void urlParamDealer(Map<String, Object> params, _IMJSDK_MsgCommiter _commiter) {
        commiter = _commiter;

        try {

            params.put("auth_code", MJSDK_CommonMethod.getMetaDataValue(MJSDK_MJaccLib_InitDealer._activity, "MJacc_auth_code"));
            params.put("secret", MJSDK_CommonMethod.getMetaDataValue(MJSDK_MJaccLib_InitDealer._activity, "MJacc_secret"));

            params.put("device_id", DeviceUuid.getDeviceUuid(MJSDK_MJaccLib_InitDealer._activity));

            params.put("package_name", MJSDK_CommonMethod.getPackage(MJSDK_MJaccLib_InitDealer._activity));

            String device_type;
            if (MJSDK_CommonMethod.isHarmonyOs()) {
                device_type = "harmony";
            } else {
                device_type = "android";
            }
            params.put("device_type", device_type);

            // The whole map becomes one JSON object, then Base64 text appended as the data query
            // of the base url.
            JSONObject jsonObject = new JSONObject(params);
            final String jsonParams = jsonObject.toString();
            String encode = MJSDK_CommonMethod.encodeBase64(jsonParams);
            String url = MJaccUrlMgr.MJaccUrl + "?data=" + encode;
            // The data parameter carries the secret, so only the base url is logged
            AppLog.e(TAG, "url: " + MJaccUrlMgr.MJaccUrl);

            // The request sent to webView is itself JSON with a single url field.
            jsonObject = new JSONObject();
            jsonObject.put("url", url);
            webView_browserShow(jsonObject.toString());

        } catch (JSONException e) {
            // A JSONException here is only printed; the commiter stays set and nothing is reported
            // to it.
            e.printStackTrace();
        }

    }

    /**
     * Forwards to the webView component's browserShow handler. A direct failure is passed to the
     * stored commiter and a proxied success becomes failure 40703 carrying its message; plain
     * success and proxied failure are only logged, leaving the request open for the URI parse.
     */
    private static void webView_browserShow(String paramJson){

        MJSDK.dealMsg("webView", "browserShow", paramJson, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _msg) {
                AppLog.e(TAG, "浏览器展示成功, _msg=" + _msg);
            }

            @Override
            public void commitCallbackMsgByProxy(String _msg) {
                AppLog.e(TAG, "commitCallbackMsgByProxy 浏览器展示成功, _msg=" + _msg);

                MJaccMgr.commitFail(40703, _msg);
            }

            @Override
            public void commitFail(int ErrorCode, String ErrorMessage) {
                AppLog.e(TAG, "浏览器展示失败， code=" + ErrorCode + ", _msg=" + ErrorMessage);
                MJaccMgr.commitFail(ErrorCode, ErrorMessage);
            }

            @Override
            public void commitFailByProxy(int ErrorCode, String ErrorMessage) {
                AppLog.e(TAG, "commitFailByProxy 浏览器展示失败， code=" + ErrorCode + ", _msg=" + ErrorMessage);
            }
        });
    }
}
