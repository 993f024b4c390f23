/*
 * Handles sys/appQuit by finishing the activity given at construction and then reporting success;
 * finish() closes only that activity, and any exception is reported with code 10100.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 关闭应用
 */
public class MJSDK_BasicLib_Msg_sys_appQuit extends _AMJSDK_MsgSubDealer {
    public static final String TAG = "MJSDK_BasicLib_Msg_sys_appQuit";

    private Activity _unity_activity;

    public MJSDK_BasicLib_Msg_sys_appQuit(Activity unity3dAct) {
        _unity_activity = unity3dAct;
    }

    @Override
    public String getMainOrderStr() {
        return "sys";
    }

    @Override
    public String getSubOrderStr() {
        return "appQuit";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // The callback is sent after finish() returns, so the caller still receives the
            // success message.
            _unity_activity.finish();
            _commiter.commitCallbackMsg("关闭应用成功");
        } catch (Exception ex) {
            _commiter.commitFail(10100, _msg + "\n" + ex.getMessage());
        }
    }
}
