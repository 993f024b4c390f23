/*
 * Answers sys/openSettings by starting the system app-details screen for this package, using the
 * activity given at construction, and then replies with a fixed success text.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 打开系统设置：本应用的应用详情页
 */
public class MJSDK_BasicLib_Msg_sys_openSettings extends _AMJSDK_MsgSubDealer {
    public static final String TAG = "MJSDK_BasicLib_Msg_sys_openSettings";

    private Activity _unity_activity;

    public MJSDK_BasicLib_Msg_sys_openSettings(Activity unity3dAct) {
        _unity_activity = unity3dAct;
    }

    @Override
    public String getMainOrderStr() {
        return "sys";
    }

    @Override
    public String getSubOrderStr() {
        return "openSettings";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // The URI has the form package:<this app's package name>, which selects this app's own
            // details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", _unity_activity.getPackageName(), null));
            MJSDK_BasicLib_Msg_sys_openUrl.startActivity(_unity_activity, intent);
            // Success is sent as soon as the start call returns without throwing. It does not wait
            // for the settings screen to appear.
            _commiter.commitCallbackMsg("打开系统设置成功");
        } catch (Exception ex) {
            // A thrown exception becomes code 10100, carrying the request text and the exception
            // message.
            _commiter.commitFail(10100, _msg + "\n" + ex.getMessage());
        }
    }
}
