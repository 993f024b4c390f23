/*
 * Answers the mj/componentInfo request with the components held by MJSDK_ComponentMgr, wrapped as
 * {"component": ...} JSON and sent through commitCallbackMsg. Any exception is reported with code
 * 10100, the original message and the exception text.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_ComponentMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取当前配置的组件信息
 */
public class MJSDK_BasicLib_Msg_mj_componentInfo extends _AMJSDK_MsgSubDealer {
    public static final String TAG = "MJSDK_BasicLib_Msg_mj_componentInfo";

    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "componentInfo";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            Map<String, Object> componentInfo = new HashMap<>();
            componentInfo.put("component", MJSDK_ComponentMgr.getInstance().components);

            // JSONObject(Map) converts the components value itself, so the output shape follows
            // whatever type components holds.
            JSONObject jsonObject = new JSONObject(componentInfo);
            _commiter.commitCallbackMsg(jsonObject.toString());
        } catch (Exception ex) {
            _commiter.commitFail(10100, _msg + "\n" + ex.getMessage());
        }
    }
}
