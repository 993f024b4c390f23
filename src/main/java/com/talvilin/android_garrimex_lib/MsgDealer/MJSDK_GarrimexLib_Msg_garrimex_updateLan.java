/*
 * Handles "garrimex"/"updateLan": once the SDK is initialized, it passes the "lan" string from the
 * JSON payload to GarriMexSupport.updateSDKLanguage and commits a success message.
 */
package com.talvilin.android_garrimex_lib.MsgDealer;

import com.talvilin.android_garrimex_lib.MJSDK_GarrimexSdk;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import net.garrimex.init.GarriMexSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_GarrimexLib_Msg_garrimex_updateLan extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "garrimex";
    }

    @Override
    public String getSubOrderStr() {
        return "updateLan";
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

            // Without "lan", 10102 is committed and the language is left unchanged. The value
            // itself is not checked, so any string, including an empty one, is passed through.
            if (!jsonObject.has("lan")) {
                commiter.commitFail(10102,
                        "消息处理失败 - 消息接收参数缺失");
                return;
            }

            String lan = jsonObject.getString("lan");
            GarriMexSupport.updateSDKLanguage(lan);
            commiter.commitCallbackMsg("切换成功");

        } catch (JSONException e) {
            e.printStackTrace();
            // Non-JSON input reaches here from the parse above and is reported as 10100 with the
            // exception text.
            commiter.commitFail(10100, String.valueOf(e));
        }
    }
}
