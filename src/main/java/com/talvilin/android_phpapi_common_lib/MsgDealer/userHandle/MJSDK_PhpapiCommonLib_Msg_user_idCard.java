/*
 * Sends an ID-card login to USER_LOGIN_IDCARD through the plain reqLoginByServer request. Every
 * outcome is relayed to the caller through a wrapping committer. On a direct success the callback
 * message is passed on first and then given to cacheUserInfo. Failures and the proxy paths relay
 * only, so they leave the cache alone.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Login_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_user_idCard extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        MJSDK_PhpapiCommonLib_Login_Tool.reqLoginByServer(
                MJSDK_SDKServerAPI.USER_LOGIN_IDCARD, _msg, new _IMJSDK_MsgCommiter(){
                    @Override
                    public void commitFail(int _errorCode, String _errorMsg) {
                        _commiter.commitFail(_errorCode, _errorMsg);
                    }

                    @Override
                    public void commitCallbackMsg(String _callbackMsg) {
                        // The caller is notified before caching, so code reacting to this callback
                        // cannot rely on the cached user info being updated yet.
                        _commiter.commitCallbackMsg(_callbackMsg);
                        MJSDK_PhpapiCommonLib_Login_Tool.cacheUserInfo(_callbackMsg);
                    }

                    @Override
                    public void commitFailByProxy(int _errorCode, String _errorMsg) {
                        _commiter.commitFailByProxy(_errorCode, _errorMsg);
                    }

                    @Override
                    public void commitCallbackMsgByProxy(String _callbackMsg) {
                        // A proxy success relays without caching.
                        _commiter.commitCallbackMsgByProxy(_callbackMsg);
                    }
                });
    }

    @Override
    public String getMainOrderStr() {
        return "user";
    }

    @Override
    public String getSubOrderStr() {
        return "idCard";
    }
}
