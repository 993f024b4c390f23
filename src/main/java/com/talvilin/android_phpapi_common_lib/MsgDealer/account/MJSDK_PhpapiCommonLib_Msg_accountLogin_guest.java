/*
 * Handles the accountLogin/guest message by ignoring the incoming message and sending a fresh JSON
 * object whose only field, imei, holds the device UUID. It goes to the ACCOUNT_GUESTLOGIN endpoint
 * through the shared account-login request. The getters return the order-string pair that
 * identifies this dealer.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.account;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLib_InitDealer;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Com_Tool;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * guest渠道SDK登陆消息处理者
 *
 */

public class MJSDK_PhpapiCommonLib_Msg_accountLogin_guest extends _AMJSDK_MsgSubDealer{

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // Only a JSONException from building the request is caught here. It is reported with error
        // code 10100, the account-login fail event and C_Req_Server_Fail, and no login request is
        // sent.
        try {
            // 1. guest登录不使用传入的msg，而是自行构造请求参数
            JSONObject requestJson = new JSONObject();
            // 2. 将设备唯一标识作为 imei 添加到 JSON 对象中
            String imei = DeviceUuid.getDeviceUuid(MJSDK_PhpapiCommonLib_InitDealer.g_activity);

            // The UUID is read through MJSDK_PhpapiCommonLib_InitDealer.g_activity, so this dealer
            // relies on that activity having been set.
            requestJson.put("imei", imei);

            MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer_AccountLogin(MJSDK_SDKServerAPI.ACCOUNT_GUESTLOGIN, requestJson.toString(), _commiter);
        } catch (JSONException e) {
            // 处理因 JSON 操作可能抛出的异常
            MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(
                    MJSDK_SDKServerAPI.ACCOUNT_VKLOGIN, _msg, 10100, "guest-accountLogin,reason: " + e.getMessage(), MJSDK_PhpapiCommonLibEventCode.C_Account_Login_Fail,
                    MJSDK_PhpapiCommonLibError.C_Req_Server_Fail, _commiter);
        }

    }

    @Override
    public String getMainOrderStr() {
        return "accountLogin";
    }

    @Override
    public String getSubOrderStr() {
        return "guest";
    }

}
