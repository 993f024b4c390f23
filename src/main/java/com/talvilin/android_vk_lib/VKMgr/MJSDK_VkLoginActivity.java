/*
 * Runs a VK login as soon as it is created, turns the result into a message for the vk_userInfo
 * handler's static committer, then finishes itself. On first creation it logs out any existing
 * session and launches the login. When the activity is recreated, it registers the callback again
 * only to receive the login that is already running. Every result, whether success, failure or an
 * unknown type, ends in a single commit and then in finish(), so the committer must already be set
 * when the result arrives.
 */
package com.talvilin.android_vk_lib.VKMgr;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.talvilin.android_vk_lib.MsgDealer.MJSDK_VkLib_Msg_vk_userInfo;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_VkLoginActivity extends ComponentActivity {

    private ActivityResultLauncher<Collection<VKScope>> vkAuthLauncher;
    // True when the screen is recreated (e.g. on rotation) while its login runs.
    private boolean isRecreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login starts immediately on creation. Registering the result launcher here, before the
        // activity is started, is what AndroidX requires. A recreated screen registers again to get
        // the running login's result, and starts no second login.
        isRecreated = savedInstanceState != null;
        vkLogin();
    }

    public void vkLogin() {
        // 如果已经登录过，需要先登出
        if (!isRecreated) {
            // Logs out only on first creation, so recreating the screen does not end the session
            // whose login is still in progress.
            VK.logout();
        }
        // 然后发起新的登录
        vkAuthLauncher = VK.login(this, result -> {

            if (result instanceof VKAuthenticationResult.Success) {

                VKAuthenticationResult.Success success = (VKAuthenticationResult.Success) result;

                try {
                    // On success the committed JSON has two keys, for example
                    // {"access_token":"abc","user_id":123}, with user_id as a number.
                    String accessToken = success.getToken().getAccessToken();
                    long userId = success.getToken().getUserId().getValue();
                    JSONObject json = new JSONObject();
                    json.put("access_token", accessToken);
                    json.put("user_id", userId);

                    AppLog.e("MJSDK_VkLib", "Vk onLogin suc!");
                    MJSDK_VkLib_Msg_vk_userInfo.imjsdk_msgCommiter.commitCallbackMsg(String.valueOf(json));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Building the JSON is the only step that can throw here, and its failure is
                    // reported with the same 40404 code as a failed login.
                    MJSDK_VkLib_Msg_vk_userInfo.imjsdk_msgCommiter.commitFail(40404, e.getMessage());
                }



            } else if (result instanceof VKAuthenticationResult.Failed) {
                Exception e = ((VKAuthenticationResult.Failed) result).getException();

                AppLog.e("MJSDK_VkLib", "Vk LoginFailed!");
                MJSDK_VkLib_Msg_vk_userInfo.imjsdk_msgCommiter.commitFail(40404, "Vk LoginFailed getMessage: " + e.getMessage());
            } else {
                // Any result that is neither Success nor Failed is still committed as failure
                // 40404, so the caller always gets a reply.
                MJSDK_VkLib_Msg_vk_userInfo.imjsdk_msgCommiter.commitFail(40404, "Vk LoginFailed result 未知类型");
            }

            // Runs after every branch, including success, so this screen closes once the result
            // has been delivered.
            finish(); // 关闭Activity
        });

        // The list stays empty, so the login launches with no scopes listed.
        ArrayList<VKScope> vkScopes = new ArrayList<>();

        if (!isRecreated) {
            vkAuthLauncher.launch(vkScopes);
        }
    }
}
