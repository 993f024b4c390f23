/*
 * Handles the "firebase"/"customEvent" message: after checking the Firebase init flag, it parses
 * the JSON parameter, needs an event_key and vets the name. It passes that name and a bundle built
 * from the whole JSON object to FirebaseAnalyticsMgr. Each path reports once through the commiter,
 * either as a failure code or as "customEvent Suc".
 */
package com.talvilin.android_firebase_lib.MsgDealer;

import com.talvilin.android_firebase_lib.FirebaseAnalyticsMgr;
import com.talvilin.android_firebase_lib.MJSDK_FirebaseLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_FirebaseLib_Msg_firebase_customEvent extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "firebase";
    }

    @Override
    public String getSubOrderStr()
    {
        return "customEvent";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        // This check runs before parsing, so a message sent too early fails with 60202 even if its
        // JSON is malformed.
        if(!MJSDK_FirebaseLib_InitDealer.isThirdInit)
        {
            commiter.commitFail(60202, "SDK 初始化失败");
            return;
        }

        try
        {
            JSONObject paramJson = new JSONObject(param); //json数据类型初始化
            if(!paramJson.has("event_key"))
            {
                commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
                return;
            }

            String event_key = paramJson.getString("event_key");
            // This is a substring match, so both "my_purchase_done" and "level-2" are refused with
            // 60204.
            if(event_key.contains("purchase") || event_key.contains("-"))
            {
                commiter.commitFail(60204,"自定义事件名不能包含purchase或者'-'符号");
                return;
            }

            FirebaseAnalyticsMgr.customEvent(event_key, MJSDK_Track_Common_Info.getDataByBundle(paramJson));
            commiter.commitCallbackMsg("customEvent Suc");
        }
        catch (JSONException e)
        {
            // Parse errors use the same code, 60204, as the name check, so callers can tell them
            // apart only by the message.
            commiter.commitFail(60204, e.getMessage());
        }
    }
}
