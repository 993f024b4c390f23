/*
 * Handles firebase/setCustomKey: after the init check it parses the message, requires both key and
 * value, passes them to FirebaseAnalyticsMgr.setCustomKey and replies "setCustomKey Suc".
 */
package com.talvilin.android_firebase_lib.MsgDealer;

import com.talvilin.android_firebase_lib.FirebaseAnalyticsMgr;
import com.talvilin.android_firebase_lib.MJSDK_FirebaseLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles "firebase"/"setCustomKey": sets a Crashlytics custom key from "key" and "value".
 */
public class MJSDK_FirebaseLib_Msg_firebase_setCustomKey extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "firebase";
    }

    @Override
    public String getSubOrderStr()
    {
        return "setCustomKey";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        // Checked before parsing, so before init every call fails with 60202 whatever the payload.
        if(!MJSDK_FirebaseLib_InitDealer.isThirdInit)
        {
            commiter.commitFail(60202, "SDK 初始化失败");
            return;
        }

        try
        {
            JSONObject paramJson = new JSONObject(param);
            // Both fields must be present; if either is missing the call fails with 10102 and no
            // key is set.
            if(!paramJson.has("key") || !paramJson.has("value"))
            {
                commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
                return;
            }

            // Both values are read as strings before being passed on.
            FirebaseAnalyticsMgr.setCustomKey(paramJson.getString("key"), paramJson.getString("value"));
            commiter.commitCallbackMsg("setCustomKey Suc");
        }
        catch (JSONException e)
        {
            // Unparseable JSON replies 10100 with the parser's message.
            commiter.commitFail(10100, e.getMessage());
        }
    }
}
