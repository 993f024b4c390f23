/*
 * Handles the accountLogin/google message by renaming two incoming JSON keys and then sending the
 * result through the shared account-login request to the ACCOUNT_GOOGLELOGIN endpoint. The getters
 * return the order-string pair that identifies this dealer.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * google渠道SDK登陆消息处理者
 *
 */

public class MJSDK_PhpapiCommonLib_Msg_accountLogin_google extends _AMJSDK_MsgSubDealer{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // The renamed string, or the original one if it could not be parsed, is what the server
        // receives.
        String _msgStr = renameJsonFields(_msg);
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(MJSDK_SDKServerAPI.ACCOUNT_GOOGLELOGIN, _msgStr, _commiter);
    }
    /**
     * Copies every key into a new object and renames only accessToken and userID, e.g.
     * {"accessToken":"a","userID":"u","x":1} becomes {"id_token":"a","user_id":"u","x":1}. If the
     * input already has id_token or user_id as well, whichever comes later in iteration overwrites
     * the other.
     */
    public static String renameJsonFields(String jsonString) {
        JSONObject originalObject;
        try {
            originalObject = new JSONObject(jsonString);
            JSONObject newObject = new JSONObject();

            Iterator<String> keys = originalObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = originalObject.get(key);

                // 根据键名进行重命名
                if ("accessToken".equals(key)) {
                    key = "id_token"; // 重命名 accessToken 为 id_token
                } else if ("userID".equals(key)) {
                    key = "user_id"; // 重命名 userID 为 user_id
                }

                // 将原值添加到新对象中
                newObject.put(key, value);
            }
            return newObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the login still proceeds, with the unrenamed input.
            return jsonString; // 返回原始字符串
        }
    }
    @Override
    public String getMainOrderStr() {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr() {
        return "google";
    }

}
