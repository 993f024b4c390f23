/*
 * Answers sys/appStore with a JSON object holding the installer package that PackageManager
 * reports for the package of MJSDK.getMainActivity().
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 * app商店信息获取：返回安装本应用的商店包名（未经商店安装时为空）
 */
public class MJSDK_BasicLib_Msg_sys_appStore extends _AMJSDK_MsgSubDealer {

    public MJSDK_BasicLib_Msg_sys_appStore() {
        super();
    }

    @Override
    public String getMainOrderStr() {
        return "sys";
    }

    @Override
    public String getSubOrderStr() {
        return "appStore";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            Activity act = MJSDK.getMainActivity();
            // This returns null when no installer is recorded, for example for an app installed
            // over adb.
            String installer = act.getPackageManager().getInstallerPackageName(act.getPackageName());
            JSONObject jResult = new JSONObject();
            // null is turned into "", so the reply is then {"appStore":""}.
            jResult.put("appStore", installer == null ? "" : installer);
            _commiter.commitCallbackMsg(String.valueOf(jResult));
        } catch (Exception ex) {
            // Any exception, including one caused by a null activity, becomes code 10100 with the
            // request text and the exception message on two lines.
            _commiter.commitFail(10100, _msg + "\n" + ex.getMessage());
        }
    }
}
