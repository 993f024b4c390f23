/*
 * Keeps one Facebook CallbackManager with a login callback and sends each login outcome to the
 * single commiter waiting for it. init must run before login, because the callback is registered
 * there and the share and activity-result code also use callbackManager. Success sends
 * {"access_token","user_id"} through commitCallbackMsg; cancel, error and JSON failures go through
 * commitFail with 60103.
 */
package com.talvilin.android_facebook_lib;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook 登录：init 创建 CallbackManager 并注册登录回调；login 发起登录，
 * 结果经 MJSDK_FacebookLib_Activity_Result.onActivityResult 回到登录回调。
 */
public class FaceBookLoginMgr {
    private static final String TAG = "FaceBookLoginMgr";

    /**
     * Public so FaceBookShareActivity and MJSDK_FacebookLib_Activity_Result can feed activity
     * results into it; null until init runs.
     */
    public static CallbackManager callbackManager;

    //等待登录结果的commiter，只保留一个
    private static _IMJSDK_MsgCommiter _commiter;

    public static void init() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AppLog.e(TAG, "facebook login suc");
                AccessToken token = loginResult.getAccessToken();
                try {
                    JSONObject json = new JSONObject();
                    json.put("access_token", token.getToken());
                    json.put("user_id", token.getUserId());
                    commit(0, String.valueOf(json));
                } catch (JSONException e) {
                    commit(60103, e.getMessage());
                }
            }

            @Override
            public void onCancel() {
                commit(60103, "facebook login cancel");
            }

            @Override
            public void onError(FacebookException e) {
                commit(60103, "facebook login error: " + e.getMessage());
            }
        });
    }

    //登录，结果回给commiter
    public static void login(_IMJSDK_MsgCommiter commiter) {
        // A second login before the first result replaces the commiter, so only the latest caller
        // hears the outcome.
        _commiter = commiter;
        // Asks only for public_profile, from the activity the init dealer saved.
        LoginManager.getInstance().logInWithReadPermissions(MJSDK_FacebookLib_InitDealer._activity, Arrays.asList("public_profile"));
    }

    /**
     * Clears _commiter before replying so a late or repeated callback finds null and is only
     * logged; code 0 means success, any other code a failure.
     */
    private static void commit(int code, String msg) {
        if (_commiter == null) {
            AppLog.e(TAG, "login result without request: " + msg);
            return;
        }
        _IMJSDK_MsgCommiter c = _commiter;
        _commiter = null;
        if (code == 0) {
            c.commitCallbackMsg(msg);
        } else {
            c.commitFail(code, msg);
        }
    }
}
