/*
 * Handles the "firebase"/"purchaseEvent" message. It runs the same init-flag check, requires six
 * keys in the JSON parameter and passes a bundle of the whole object to
 * FirebaseAnalyticsMgr.purchaseEvent. On success it reports "purchaseEvent Suc".
 */
package com.talvilin.android_firebase_lib.MsgDealer;

import com.talvilin.android_firebase_lib.FirebaseAnalyticsMgr;
import com.talvilin.android_firebase_lib.MJSDK_FirebaseLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_FirebaseLib_Msg_firebase_purchaseEvent extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "firebase";
    }

    @Override
    public String getSubOrderStr()
    {
        return "purchaseEvent";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        if(!MJSDK_FirebaseLib_InitDealer.isThirdInit)
        {
            commiter.commitFail(60202, "SDK 初始化失败");
            return;
        }

        try
        {
            JSONObject paramJson = new JSONObject(param); //json数据类型初始化
            // Only the presence of each key is checked, so an empty or non-numeric revenue still
            // reaches the analytics call.
            if(!paramJson.has("app_order_id") || !paramJson.has("revenue") || !paramJson.has("currency") || !paramJson.has("mj_order_id") || !paramJson.has("goods_id") || !paramJson.has("server_id"))
            {
                commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
                return;
            }

            FirebaseAnalyticsMgr.purchaseEvent(MJSDK_Track_Common_Info.getDataByBundle(paramJson));
            commiter.commitCallbackMsg("purchaseEvent Suc");
        }
        catch (Exception e)
        {
            // This catches any Exception, not only JSON errors, and puts the raw param ahead of
            // the message so the 60203 report shows the payload that failed.
            commiter.commitFail(60203, param + "\n" + e.getMessage());
        }
    }
}
