/*
 * Logs a user into an account for the channel named by _mainOrder and caches the third-party user
 * info that each channel returns. The guest channel goes straight to accountLogin. Any other
 * channel is first asked for userInfo through req_thirdPartyUserInfo, and that result is then sent
 * to accountLogin. Each wrapping commiter forwards fail and proxy callbacks unchanged, so only the
 * success path is changed. The static cache is keyed by main order, shared by every caller, and
 * read back by getThirdUserInfoFromCache.
 */
package com.talvilin.mjsdk_business.Processor.Login;

import com.talvilin.mjsdk_business.MJSDK_Bridge.MJSDK_Bridge;
import com.talvilin.mjsdk_business.MJSDK_Business_Error;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Mgr_AccountLogin {
    //##################################################
    // 应用使用过的 第三方sdk 帐号信息，按主渠道缓存
    private static final JSONObject _m_thirdSDKUserInfo = new JSONObject();
    //##################################################
    // guest 直接登录，其他渠道先获取第三方帐号信息再登录
    public static void req_accountLogin(
            String _mainOrder,
            String _loginParam,
            _IMJSDK_MsgCommiter _msgCommiter
    ){
        // _mainOrder must be non-null, since equals is called on it; for guest, _loginParam goes
        // to accountLogin as it is.
        if(_mainOrder.equals("guest")){
            MJSDK_Bridge.callMJSDKFun("accountLogin",_mainOrder,_loginParam,_msgCommiter);
            return;
        }
        //获取第三方帐号信息 userInfo
        req_thirdPartyUserInfo(_mainOrder, _loginParam, new _IMJSDK_MsgCommiter() {
            // The channel's userInfo result, not the original _loginParam, becomes the
            // accountLogin argument.
            @Override
            public void commitCallbackMsg(String _data) {
                //获取本地帐号信息 accountLogin
                MJSDK_Bridge.callMJSDKFun("accountLogin",_mainOrder,_data,_msgCommiter);
            }
            @Override
            public void commitFail(int _flag, String _data) {
                _msgCommiter.commitFail(_flag,_data);
            }
            @Override
            public void commitFailByProxy(int _flag, String _data) {
                _msgCommiter.commitFailByProxy(_flag,_data);
            }
            @Override
            public void commitCallbackMsgByProxy(String _data) {
                _msgCommiter.commitCallbackMsgByProxy(_data);
            }
        });
    }
    public static void req_thirdPartyUserInfo(
            String _mainOrder,
            String _loginParam,
            _IMJSDK_MsgCommiter _msgCommiter) {
        MJSDK_Bridge.callMJSDKFun(_mainOrder, "userInfo",_loginParam, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                // The caller is told before the cache is written, so a cache read made
                // synchronously inside that callback still sees the previous entry for this
                // channel, or none on the first fetch; each later success overwrites the entry.
                _msgCommiter.commitCallbackMsg(_data);
                //更新第三方缓存信息
                try {
                    _m_thirdSDKUserInfo.put(_mainOrder,_data);
                }catch (Exception _e){
                    // A failed cache write is only reported, because the caller has already
                    // received the data.
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_Business_Error.MJSDK_Business_Error_Exception_Err,"req_thirdPartyUserInfo  userinfo to cache fail,reason:"+_e.getMessage());
                }
            }

            @Override
            public void commitFail(int _flag, String _data) {
                _msgCommiter.commitFail(_flag,_data);
            }
            @Override
            public void commitFailByProxy(int _flag, String _data) {
                _msgCommiter.commitFailByProxy(_flag,_data);
            }
            @Override
            public void commitCallbackMsgByProxy(String _data) {
                _msgCommiter.commitCallbackMsgByProxy(_data);
            }
        });
    }
    //从缓存中读取第三方帐号信息
    public static void getThirdUserInfoFromCache(String _mainOrder,_IMJSDK_MsgCommiter _msgCommiter){
        try {
            // Only entries stored by a successful req_thirdPartyUserInfo are returned; a channel
            // that was never fetched gets the GetUserInfoFromCache error instead.
            if(_m_thirdSDKUserInfo.has(_mainOrder)){
                _msgCommiter.commitCallbackMsg(_m_thirdSDKUserInfo.getString(_mainOrder));
            }else {
                _msgCommiter.commitFail(
                        MJSDK_Business_Error.MJSDK_Business_Error_GetUserInfoFromCache_Err,
                        "应用未获取"+_mainOrder + "第三方数据");
            }
        }catch (Exception _e){
            _msgCommiter.commitFail
                    (
                            MJSDK_Business_Error.MJSDK_Business_Error_Exception_Err,
                            "getThirdUserInfoFromCache  userinfo to cache fail,reason:"+_e.getMessage()
                    );
        }
    }
}
