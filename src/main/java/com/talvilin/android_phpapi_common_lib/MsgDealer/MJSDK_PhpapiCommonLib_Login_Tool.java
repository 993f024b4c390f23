/*
 * Wraps the shared server request for the login backend: every request method here posts with the
 * Login header type and commits C_Req_Server_Fail on failure. The three named variants differ only
 * in the success and failure event codes they report. reqLoginByServer passes 0 for both, so its
 * outcome is logged but not reported. cacheUserInfo parses a result string and passes it to
 * MJSDK_Track_Common_Info.updateServerData.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_PhpapiCommonLib_Login_Tool {
    private static String TAG = "MJSDK_PhpapiCommonLib_Login_Tool";

    /**
     * 进行账号登录
     * 
     * @param _serverApi
     * @param _paramStr
     * @param _commiter
     */
    public static void reqLoginByServer_AccountLogin(final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter) {
        // Reports C_Account_Login_Suc or C_Account_Login_Fail as an SDK step, depending on the
        // outcome.
        reqByServer(_serverApi, _paramStr, _commiter, MJSDK_PhpapiCommonLibEventCode.C_Account_Login_Suc, MJSDK_PhpapiCommonLibEventCode.C_Account_Login_Fail);
    }

    /**
     * 进行登录后端的自动登录
     * 
     * @param _serverApi
     * @param _paramStr
     * @param _commiter
     */
    public static void reqLoginByServer_autoLogin(final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter) {
        // Same flow as account login, but it reports the auto-login event codes instead.
        reqByServer(_serverApi, _paramStr, _commiter, MJSDK_PhpapiCommonLibEventCode.C_User_AutoLogin_Suc, MJSDK_PhpapiCommonLibEventCode.C_User_AutoLogin_Fail);
    }

    /**
     * 进行登录接口的账号登录
     * 
     * @param _serverApi
     * @param _paramStr
     * @param _commiter
     */
    public static void reqLoginByServer_login(final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter) {
        reqByServer(_serverApi, _paramStr, _commiter, MJSDK_PhpapiCommonLibEventCode.C_User_Login_Suc, MJSDK_PhpapiCommonLibEventCode.C_User_Login_Fail);
    }

    /**
     * 登录接口的调用
     * 
     * @param _serverApi
     * @param _paramStr  商务下发的数据要符合json格式规范。 形如：{\"ship_type\":4,\"nickname\":\"不知道\"}
     * @param _commiter
     */
    public static void reqLoginByServer(final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter) {
        reqByServer(_serverApi, _paramStr, _commiter, 0, 0);
    }

    /**
     * All login requests pass through here, which fixes the header type and the business failure
     * code, so callers only choose event codes.
     */
    private static void reqByServer(final String _serverApi, final String _paramStr, final _IMJSDK_MsgCommiter _commiter,
            final int _eventCode_suc, final int _eventCode_fail) {
        AppLog.i(TAG, "登录业务开始，_serverApi：" + _serverApi);
        MJSDK_PhpapiCommonLib_Com_Tool.reqByServer(MJSDK_HeartbeatMgr.ServerHeaderType.Login, _serverApi, _paramStr,
                _commiter, _eventCode_suc, _eventCode_fail, MJSDK_PhpapiCommonLibError.C_Req_Server_Fail);
    }

    /**
     * 缓存用户信息
     * 
     * @param _resultStr
     */
    public static void cacheUserInfo(final String _resultStr) {
        try {
            // A string that is not valid JSON is only logged, and updateServerData is not called.
            MJSDK_Track_Common_Info.updateServerData(new JSONObject(_resultStr));
        } catch (JSONException e) {
            // 服务器返回的结果解析失败
            AppLog.e(TAG, "缓存用户信息失败：" + _resultStr);
        }
    }
}
