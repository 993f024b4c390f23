/*
 * Handles "garrimex"/"setUserInfo": it parses the JSON payload and passes five strings to
 * MJSDK_GarrimexSdk.setUserInfo, then commits a success message. user_name, user_id and server_id
 * are required, while customData and userTags are optional. Failures are reported through the
 * commiter with 10102 for missing keys or 10100 for a JSONException.
 */
package com.talvilin.android_garrimex_lib.MsgDealer;

import com.talvilin.android_garrimex_lib.MJSDK_GarrimexSdk;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_GarrimexLib_Msg_garrimex_setUserInfo extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "garrimex";
    }

    @Override
    public String getSubOrderStr() {
        return "setUserInfo";
    }


    @Override
    public void dealMsg(String jsonInfo, _IMJSDK_MsgCommiter commiter) {
            // Same 80102 guard as the other garrimex handlers; no JSON is parsed until it passes.
            if (!MJSDK_GarrimexSdk.isInit) {
                commiter.commitFail(80102, "Garrimex"
                        + "Activity.isInit=" + MJSDK_GarrimexSdk.isInit);
                return;
            }

            JSONObject jsonObject;
            try {
                // A payload that is not a JSON object throws here and is reported as 10100 with
                // the exception text.
                jsonObject = new JSONObject(jsonInfo);

                // All three keys must be present; if any one is missing, nothing is set and 10102
                // is committed. For example, {"user_name":"a","user_id":"1"} fails because
                // server_id is missing.
                if (!jsonObject.has("user_name")
                 || !jsonObject.has("user_id")
                 || !jsonObject.has("server_id")) {
                    commiter.commitFail(10102,
                            "消息处理失败 - 消息接收参数缺失");
                    return;
                }

                String userName = jsonObject.getString("user_name");
                String userId = jsonObject.getString("user_id");
                String serverId = jsonObject.getString("server_id");

                String customData;
                // customData and userTags each become an empty string when their key is absent.
                if (jsonObject.has("customData")) {
                    customData = jsonObject.getString("customData");
                } else {
                    customData = "";
                }

                String userTags;
                if (jsonObject.has("userTags")) {
                    userTags = jsonObject.getString("userTags");
                } else {
                    userTags = "";
                }

                // Success is committed right after setUserInfo returns; only a JSONException from
                // the parsing above leads to a failure.
                MJSDK_GarrimexSdk.getInstance().setUserInfo(userName, userId, serverId,
                        customData, userTags);
                commiter.commitCallbackMsg("设置成功");

            } catch (JSONException e) {
                e.printStackTrace();
                commiter.commitFail(10100, String.valueOf(e));
            }

    }
}
