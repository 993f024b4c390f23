/*
 * Handles sys/mjAdfrom by returning JSON with a fixed adfrom value "aos" and adfrom2 taken from
 * MJSDK_CommonMethod.getAdfrom2(). Failures use code 10101, where the other handlers' catch blocks
 * use 10100.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 * 获取投放类型
 */
public class MJSDK_BasicLib_Msg_sys_mjAdfrom extends _AMJSDK_MsgSubDealer {
    private Activity _unity_activity;

    public MJSDK_BasicLib_Msg_sys_mjAdfrom(Activity unity3dAct) {
        super();
        _unity_activity = unity3dAct;
    }

    @Override
    public String getMainOrderStr() {
        return "sys";
    }

    @Override
    public String getSubOrderStr() {
        return "mjAdfrom";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        JSONObject jResult = new JSONObject();
        try {
            jResult.put("adfrom", "aos");
            jResult.put("adfrom2", MJSDK_CommonMethod.getAdfrom2());
            // String.valueOf calls toString, giving a compact object such as
            // {"adfrom":"aos","adfrom2":...}; if getAdfrom2() returns null, put removes that key
            // and only adfrom remains.
            _commiter.commitCallbackMsg(String.valueOf(jResult));
        } catch (Exception ex) {
            _commiter.commitFail(10101, _msg + "\n" + ex.getMessage());
        }
    }
}
