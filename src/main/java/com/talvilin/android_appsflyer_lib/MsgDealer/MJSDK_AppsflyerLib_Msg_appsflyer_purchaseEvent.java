/*
 * Handles "appsflyer"/"purchaseEvent" messages. dealMsg requires six fields and copies revenue and
 * currency into af_revenue and af_currency. It packs the common tracking data into a JSON object,
 * renaming the user and order keys to mj_param_1 through mj_param_4, and adds the device UUID as
 * mj_param_5. The text of that object is stored under af_content. The map and the committer then
 * go to AppsflyerAnalyticsMgr.purchaseEvent; unlike the custom-event dealer, nothing is cached
 * here when the SDK is not initialised.
 */
package com.talvilin.android_appsflyer_lib.MsgDealer;

import com.talvilin.android_appsflyer_lib.AppsflyerAnalyticsMgr;
import com.talvilin.android_appsflyer_lib.MJSDK_AppsflyerLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MJSDK_AppsflyerLib_Msg_appsflyer_purchaseEvent extends _AMJSDK_MsgSubDealer {

    public MJSDK_AppsflyerLib_Msg_appsflyer_purchaseEvent(){
    }

    @Override
    public String getMainOrderStr(){
        return "appsflyer";
    }

    @Override
    public String getSubOrderStr(){
        return "purchaseEvent";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter messageCenterMsgCommiter){
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Only the presence of each key is checked, so a present key with an empty value
            // passes; of the six, only revenue and currency are read directly.
            if(!(jsonObject.has("app_order_id")) || !(jsonObject.has("revenue")) || !(jsonObject.has("currency")) || !(jsonObject.has("mj_order_id")) || !jsonObject.has("goods_id") || !(jsonObject.has("server_id"))){
                messageCenterMsgCommiter.commitFail(10102,"消息处理失败 - 消息接收参数缺失");
                return;
            }

            // revenue stays a string such as "4.99"; nothing here checks that it is numeric.
            String revenue = jsonObject.getString("revenue");
            String currency = jsonObject.getString("currency");

            Map<String, Object> eventValue = new HashMap<String, Object>();

            eventValue.put("af_currency", currency);
            eventValue.put("af_revenue", revenue);

            // The renamed copy starts from getAllData's output, so mj_param_5 set below replaces
            // any mj_param_5 it already held.
            JSONObject content_obj = dataProcessing(MJSDK_Track_Common_Info.getAllData(jsonObject));

            content_obj.put("mj_param_5", DeviceUuid.getDeviceUuid(MJSDK_AppsflyerLib_InitDealer._activity));

            eventValue.put("af_content", content_obj.toString());

            AppsflyerAnalyticsMgr.purchaseEvent(eventValue, messageCenterMsgCommiter);
        }catch (Exception e){
            // The catch takes every Exception, not only JSON errors, so any failure in getAllData
            // or purchaseEvent is answered with 10100 and the raw message.
            messageCenterMsgCommiter.commitFail(10100,msg +"\n"+e.getMessage());
        }
    }

    /**
     * Parses data_str and copies every key as a string, renaming uid, mj_order_id, goods_id and
     * app_order_id to mj_param_1 through mj_param_4. For example {"goods_id":"g1","lv":2} gives
     * {"mj_param_3":"g1","lv":"2"}. A parse failure yields an empty object, and a failure partway
     * through keeps the keys copied so far.
     */
    private JSONObject dataProcessing(String data_str) {
        JSONObject obj = new JSONObject();

        try {
            JSONObject data_obj = new JSONObject(data_str);
            Iterator<String> data_sIterator = data_obj.keys();
            while (data_sIterator.hasNext()) {
                String k = data_sIterator.next();
                String v = data_obj.getString(k);

                if (k.equals("uid")){
                    k = "mj_param_1";
                }

                if (k.equals("mj_order_id")){
                    k = "mj_param_2";
                }

                if (k.equals("goods_id")){
                    k = "mj_param_3";
                }

                if (k.equals("app_order_id")){
                    k = "mj_param_4";
                }

                obj.put(k, v);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }
}
