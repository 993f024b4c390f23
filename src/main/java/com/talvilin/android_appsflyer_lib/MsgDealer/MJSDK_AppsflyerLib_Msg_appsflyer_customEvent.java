/*
 * Handles "appsflyer"/"customEvent" messages from the dispatcher. dealMsg parses the JSON and
 * rejects a missing event_key with 10102 and any name containing "purchase" with 60304. It merges
 * the common tracking data from MJSDK_Track_Common_Info.getAllData, adds the device UUID as
 * mj_param_2 and flattens the result into a string map. The event goes to AppsflyerAnalyticsMgr
 * once the SDK is initialised; before that it is cached in MJSDK_AppsflyerLib_EventCacheMgr and
 * answered with 60304.
 */
package com.talvilin.android_appsflyer_lib.MsgDealer;

import com.talvilin.android_appsflyer_lib.AppsflyerAnalyticsMgr;
import com.talvilin.android_appsflyer_lib.AppsflyerMgr.MJSDK_AppsflyerLib_EventCacheMgr;
import com.talvilin.android_appsflyer_lib.MJSDK_AppsflyerLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_AppsflyerLib_Msg_appsflyer_customEvent extends _AMJSDK_MsgSubDealer {

    public MJSDK_AppsflyerLib_Msg_appsflyer_customEvent(){
    }

    @Override
    public String getMainOrderStr(){
        return "appsflyer";
    }

    @Override
    public String getSubOrderStr(){
        return "customEvent";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter messageCenterMsgCommiter){
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if(!(jsonObject.has("event_key"))){
                messageCenterMsgCommiter.commitFail(10102,"消息处理失败 - 消息接收参数缺失");
                return;
            }
            String event_key = jsonObject.getString("event_key");

            // The match is case-sensitive and finds substrings, so "iap_purchase_ok" is rejected
            // but "Purchase" passes.
            if(event_key.contains("purchase")){
                messageCenterMsgCommiter.commitFail(60304,"自定义事件名不能包含purchase");
                return;
            }

            HashMap<String,Object> eventValueMap = new HashMap<String,Object>();

            JSONObject data_obj = new JSONObject(MJSDK_Track_Common_Info.getAllData(jsonObject));

            // put replaces any mj_param_2 already in the data, and the UUID is set before
            // flattening, so it is stored as a string too.
            data_obj.put("mj_param_2", DeviceUuid.getDeviceUuid(MJSDK_AppsflyerLib_InitDealer._activity));

            Map<String, Object> map = traverseJsonToMap(data_obj, eventValueMap);

            if(!MJSDK_AppsflyerLib_InitDealer.isThirdInit){
                MJSDK_AppsflyerLib_EventCacheMgr.addCustomEvent(event_key, map);

                // Caching is answered with the same code 60304 as the purchase-name rejection, so
                // the code alone does not tell the two apart.
                messageCenterMsgCommiter.commitFail(60304,"SDK未初始化，事件已缓存");
            }else{
                AppsflyerAnalyticsMgr.customEvent(event_key, map, messageCenterMsgCommiter);
            }
        }catch (JSONException e){
            messageCenterMsgCommiter.commitFail(10100,e.getMessage());
        }
    }

    /**
     * Copies every key into res as a string and renames uid to mj_param_1; for example
     * {"uid":7,"lv":3} becomes {mj_param_1="7", lv="3"}. If both uid and mj_param_1 are present,
     * the one the iterator reaches last wins. A JSONException stops the copy, but the partial map
     * is still returned.
     */
    private Map<String, Object> traverseJsonToMap(JSONObject jsonObject, Map<String, Object> res) {
        try {
            Iterator<String> sIterator = jsonObject.keys();
            while (sIterator.hasNext()) {
                String k = sIterator.next();
                String v = jsonObject.getString(k);

                if (k.equals("uid")){
                    k = "mj_param_1";
                }

                res.put(k, v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
