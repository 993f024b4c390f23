/*
 * Handles "garrimex"/"showRPA": once the SDK is initialized, it reads entranceId and an optional
 * welcomeMsg from the JSON payload and opens the GarriMexSupport view for that entrance. Which
 * show overload is used depends on whether a welcome message is given.
 */
package com.talvilin.android_garrimex_lib.MsgDealer;

import com.talvilin.android_garrimex_lib.MJSDK_GarrimexSdk;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import net.garrimex.config.ApiConfig;
import net.garrimex.init.GarriMexSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_GarrimexLib_Msg_garrimex_showRPA extends _AMJSDK_MsgSubDealer {
    private static final String TAG = "MJSDK_GarrimexLib_Msg_garrimex_showRPA";

    @Override
    public String getMainOrderStr() {
        return "garrimex";
    }

    @Override
    public String getSubOrderStr() {
        return "showRPA";
    }


    @Override
    public void dealMsg(String jsonInfo, _IMJSDK_MsgCommiter commiter) {
        if (!MJSDK_GarrimexSdk.isInit) {
            commiter.commitFail(80102, "Garrimex"
                    + "Activity.isInit=" + MJSDK_GarrimexSdk.isInit);
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonInfo);

            // entranceId is the only required key; without it 10102 is committed and nothing is
            // shown.
            if (!jsonObject.has("entranceId")) {
                commiter.commitFail(10102,
                        "消息处理失败 - 消息接收参数缺失");
                return;
            }

            String entranceId = jsonObject.getString("entranceId");
            String welcomeMsg;
            if (jsonObject.has("welcomeMsg")) {
                welcomeMsg = jsonObject.getString("welcomeMsg");
            } else {
                welcomeMsg = "";
            }

            // A missing welcomeMsg and an empty one take the same path. For example,
            // {"entranceId":"e1"} and {"entranceId":"e1","welcomeMsg":""} both call show("e1"),
            // while a non-empty message builds an ApiConfig that carries both values.
            if (welcomeMsg.isEmpty()) {

                AppLog.e(TAG, "GarriMexSupport.show");
                GarriMexSupport.show(entranceId);
            } else {

                AppLog.e(TAG, "welcomeMsg: " + welcomeMsg);
                GarriMexSupport.show(new ApiConfig.Builder()
                       .setEntranceId(entranceId)
                       .setWelcomeMessage(welcomeMsg)
                       .build());
            }

            // Committed right after show() returns, without waiting for any callback from GarriMex.
            commiter.commitCallbackMsg("展示成功");

        } catch (JSONException e) {
            e.printStackTrace();
            // Only a JSONException from parsing or from reading a key reaches here; it is reported
            // as 10100 with the exception text.
            commiter.commitFail(10100, String.valueOf(e));
        }
    }
}
