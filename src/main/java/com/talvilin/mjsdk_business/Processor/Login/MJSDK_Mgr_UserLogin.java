/*
 * Builds user-level requests on top of account login. req_userLogin and req_userAccountBind first
 * run MJSDK_Mgr_AccountLogin.req_accountLogin and read account_token from its JSON result; only
 * then do they send a user request through MJSDK_Bridge. req_userDel sends its request directly,
 * using the user token. Fail and proxy callbacks from account login pass through unchanged. A JSON
 * error in the success step is reported with commitFailByProxy and the Exception_Err code.
 */
package com.talvilin.mjsdk_business.Processor.Login;

import com.talvilin.mjsdk_business.MJSDK_Bridge.MJSDK_Bridge;
import com.talvilin.mjsdk_business.MJSDK_Business_Error;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_Mgr_UserLogin {
    /**
     * Two parameters are involved: "_thirdSDKArg" goes to account login, and "_loginParam" is what gains
     * account_token for user/login.
     */
    public static void req_userLogin(String mainOrder, String _loginParam, String _thirdSDKArg, _IMJSDK_MsgCommiter _msgCommiter) {
        // Only _thirdSDKArg reaches account login; _loginParam waits until the account token is
        // known.
        MJSDK_Mgr_AccountLogin.req_accountLogin(mainOrder, _thirdSDKArg, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                try {
                    JSONObject json = new JSONObject(_data);
                    // A result without account_token throws JSONException, so no user/login
                    // request is sent and the caller gets commitFailByProxy.
                    String _account_token = json.getString("account_token");
                    //账号token 添加到参数中
                    String req_param = MJSDK_Bridge.addNewParamWithOldValueInfo(_loginParam, "account_token", _account_token);
                    // The caller's commiter is handed straight to user/login, so the final result
                    // or failure comes from that call.
                    MJSDK_Bridge.callMJSDKFun("user", "login", req_param, _msgCommiter);
                } catch (JSONException e) {
                    _msgCommiter.commitFailByProxy(
                            MJSDK_Business_Error.MJSDK_Business_Error_Exception_Err,
                            "req_userLogin 请求异常，reason:"+e.getMessage()
                    );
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
    public static void req_userAccountBind(
            Boolean _isBind,
            String mainOrder,
            String _loginParam,
            String _userToken,
            _IMJSDK_MsgCommiter _msgCommiter
    ){
        // Here _loginParam feeds account login, unlike in req_userLogin, where it is merged into
        // the user request.
        MJSDK_Mgr_AccountLogin.req_accountLogin(mainOrder, _loginParam, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                try {
                    String subOrder = "accountBind";
                    // _isBind is a Boolean and is unboxed here, so it must be non-null; true
                    // selects accountBind and false selects accountUnBind.
                    if(!_isBind){
                        subOrder = "accountUnBind";
                    }
                    JSONObject json = new JSONObject(_data);
                    String _account_token = json.getString("account_token");

                    //用户token，账户token 添加到参数中
                    JSONObject req_param = new JSONObject();
                    // The request is built fresh with only two keys, for example
                    // {"account_token":"a1","token":"u7"}, rather than merged into _loginParam.
                    req_param.put("account_token",_account_token);
                    req_param.put("token",_userToken);
                    MJSDK_Bridge.callMJSDKFun("user",subOrder, String.valueOf(req_param), _msgCommiter);
                } catch (JSONException e) {
                    _msgCommiter.commitFailByProxy(
                            MJSDK_Business_Error.MJSDK_Business_Error_Exception_Err,
                            "reqUserAccountBind 请求异常，reason:"+e.getMessage()
                    );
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
    /**
     * No account login is needed here: true sends user/del and false sends user/closeDel, each
     * with a JSON body that holds only the token key.
     */
    public static void req_userDel(String _userToken,boolean _isDelete,_IMJSDK_MsgCommiter _msgCommiter) {
        try {
            String subOrder = "del";
            if(!_isDelete){
                subOrder = "closeDel";
            }
            //用户token 添加到参数中
            JSONObject req_param = new JSONObject();
            req_param.put("token",_userToken);
            MJSDK_Bridge.callMJSDKFun("user",subOrder, String.valueOf(req_param), _msgCommiter);
        } catch (JSONException e) {
            // Any JSONException while the body is built is reported by proxy, and no request is
            // sent.
            _msgCommiter.commitFailByProxy(
                    MJSDK_Business_Error.MJSDK_Business_Error_Exception_Err,
                    "req_userDel 请求异常，reason:"+e.getMessage()
            );
        }
    }
}
