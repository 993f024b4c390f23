/*
 * Handles the "facebook"/"purchaseEvent" message by validating a JSON order payload, parsing its
 * revenue, and passing revenue, currency and a Bundle built from the whole payload to
 * FaceBookEvent.purchaseEvent. It needs the library's init flag set first, and it replies through
 * the commiter with a failure code or a success message.
 */
package com.talvilin.android_facebook_lib.MsgDealer;

import android.os.Bundle;

import com.talvilin.android_facebook_lib.FaceBookEvent;
import com.talvilin.android_facebook_lib.MJSDK_FacebookLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

//格式：{"revenue":"6.00","currency":"USD","app_order_id":"1234","mj_order_id":"1234","goods_id":"600","server_id":"1"}

public class MJSDK_FacebookLib_Msg_facebook_purchaseEvent extends _AMJSDK_MsgSubDealer
{
    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
        if (!MJSDK_FacebookLib_InitDealer.isThirdInit) {
            commiter.commitFail(60102,"初始化失败");
            return;
        }

        try {
            JSONObject jo = new JSONObject(msg);
        // All six keys must be present or the code is 10102, even though only revenue and currency
        // are read here; the other four reach the event only through the Bundle built below.
        if (!(jo.has("app_order_id"))
                || !(jo.has("revenue"))
                || !(jo.has("currency"))
                || !jo.has("mj_order_id")
                || !jo.has("goods_id")
                || !jo.has("server_id")) {
            commiter.commitFail(10102,"消息处理失败 - 消息接收参数缺失");
            return;
        }
        String revenue = jo.getString("revenue");
        String currency = jo.getString("currency");

        //解析mjsdk通用参数
        Bundle b = MJSDK_Track_Common_Info.getDataByBundle(jo);

        //进行打点
        FaceBookEvent.purchaseEvent(Double.valueOf(revenue),currency, b);
        commiter.commitCallbackMsg("purchaseEvent Suc");
    } catch (JSONException | NumberFormatException e) {
        // JSON errors and a revenue that is not a number report 60105, while customEvent uses
        // 60106 for the same kind of failure.
        commiter.commitFail(60105,e.getMessage());
    }
}

	@Override
	public String getMainOrderStr()
	{
		return "facebook";
	}
	
	@Override
	public String getSubOrderStr()
	{
		return "purchaseEvent";
	}
}
