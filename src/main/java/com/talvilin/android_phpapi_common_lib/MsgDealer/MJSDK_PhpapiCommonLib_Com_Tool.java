/*
 * Runs the shared request path for the business tools: a JSON parameter string is parsed, posted
 * with MJSDK_HttpTool under a given server header type, and the outcome is passed to a message
 * committer and logged. On success the committer receives the result string. On an HTTP failure,
 * an exception callback or a bad parameter string, it receives a fixed business error code plus a
 * small JSON with the underlying code and message. An event code of 0 means that outcome is only
 * logged; any other value is also reported as an SDK step.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_HttpTool;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_HttpTool_CallBack;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_PhpapiCommonLib_Com_Tool {
    private static String TAG = "MJSDK_PhpapiCommonLib_Com_Tool";

    /**
     * 通用服务器请求api
     * 
     * @param _serverType
     * @param _serverApi
     * @param _paramStr   商务下发的数据要符合json格式规范。 形如：{\"ship_type\":4,\"nickname\":\"不知道\"}
     * @param _commiter
     * @param _serverBusiFail_code 服务当前业务服务端返回的错误码具体请看服务端
     */
    public static void reqByServer(final MJSDK_HeartbeatMgr.ServerHeaderType _serverType, final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter, final int _serverBusiFail_code) {
        // Passes 0 for both event codes, so outcomes are logged but never reported as SDK steps.
        reqByServer(_serverType, _serverApi, _paramStr, _commiter, 0, 0, _serverBusiFail_code);
    }

    /**
     * 通用服务器请求api
     * 
     * @param _serverType
     * @param _serverApi
     * @param _paramStr            商务下发的数据要符合json格式规范。 形如：{\"ship_type\":4,\"nickname\":\"不知道\"}
     * @param _commiter
     * @param _eventCode_suc
     * @param _eventCode_fail
     * @param _serverBusiFail_code 服务当前业务服务端返回的错误码具体请看服务端
     */
    public static void reqByServer(final MJSDK_HeartbeatMgr.ServerHeaderType _serverType, final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter, final int _eventCode_suc, final int _eventCode_fail,
            final int _serverBusiFail_code) {
        AppLog.i(TAG, "--->进入统一业务请求口，\n_serverApi：" + _serverApi + "\n_paramStr：" + _paramStr);
        JSONObject _paramJson = new JSONObject();
        // A null or empty string sends an empty JSON object instead of failing.
        try {
            if (null != _paramStr && !_paramStr.isEmpty()) {
                _paramJson = new JSONObject(_paramStr);
            }
        } catch (JSONException e) {
            // Invalid JSON never reaches the network: the committer gets the business code with
            // inner code 10100 and the parse message, and the method returns.
            handleReqByServerFailInfo(_serverApi, _paramStr, 10100,
                    "reqByServer param json parse failed:" + e.getMessage(), _eventCode_fail, _serverBusiFail_code,
                    _commiter);
            return;
        }
        MJSDK_HttpTool.postRequest(_serverType, _serverApi, _paramJson, new MJSDK_HttpTool_CallBack() {
            @Override
            public void reqSuc(String _respData, String _result) {
                // Only _result is handed on; _respData is not used on this path.
                _commiter.commitCallbackMsg(_result);
                trace_suc(_eventCode_suc, _serverApi, _result);
            }

            @Override
            public void reqFail(int _errCode, String _errMsg) {
                handleReqByServerFailInfo(_serverApi, _paramStr, _errCode, _errMsg, _eventCode_fail,
                        _serverBusiFail_code, _commiter);
            }

            @Override
            public void reqExce(int _errCode, String _errMsg) {
                handleReqByServerFailInfo(_serverApi, _paramStr, _errCode, _errMsg, _eventCode_fail,
                        _serverBusiFail_code, _commiter);
            }
        });
    }

    /**
     * 处理reqByServer 请求服务端失败的信息
     * 
     * @param _serverApi
     * @param _paramStr
     * @param _code
     * @param _msg
     * @param _eventCode_fail
     * @param _serverBusiFail_code 服务当前业务服务端返回的错误码具体请看服务端
     * @param _commiter
     */
    public static void handleReqByServerFailInfo(final String _serverApi, final String _paramStr, final int _code,
            final String _msg, final int _eventCode_fail, final int _serverBusiFail_code,
            final _IMJSDK_MsgCommiter _commiter) {
        // The committer sees the caller's business code, not _code; _code only travels inside the
        // JSON message. Example: a login request that fails with code 500 and message timeout
        // commits C_Req_Server_Fail with {"code":"500","msg":"timeout"}.
        _commiter.commitFail(_serverBusiFail_code, resetReqFailData(_code, _msg));
        trace_fail(_eventCode_fail, _serverApi, _paramStr, _code, _msg);
    }

    public static void trace_suc(int _eventCode_suc, String _serverApi, String _extend) {
        JSONObject desc = new JSONObject();
        try {
            desc.put("extend", _extend);
            desc.put("server_api", _serverApi);
            AppLog.i(TAG, "<----统一业务处理结果+成功\n" + desc.toString());
            // The description is logged before this check, so a zero event code still leaves a log
            // line.
            if (_eventCode_suc == 0) {
                return;
            }
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(_eventCode_suc, desc.toString());
        } catch (Exception e) {
            AppLog.e(TAG, "trace_suc reason:" + e.getMessage());
        }
    }

    public static void trace_fail(final int _eventCode_fail, final String _serverApi, final String _paramStr,
            final int _errCode, final String _errMsg) {
        JSONObject desc = new JSONObject();
        try {
            // The code is stored as a string, and the raw parameter string is logged as given,
            // even when it failed to parse.
            desc.put("code", String.valueOf(_errCode));
            desc.put("msg", _errMsg);
            desc.put("param", _paramStr);
            desc.put("server_api", _serverApi);
            AppLog.e(TAG, "<----统一业务处理结果+失败\n" + desc.toString());
            if (_eventCode_fail == 0) {
                return;
            }
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(_eventCode_fail, desc.toString());
        } catch (Exception e) {
            AppLog.e(TAG, "trace_fail reason:" + e.getMessage());
        }
    }

    /**
     * 重置服务端返回的请求失败时候的错误信息
     * 
     * @param _code
     * @param _errMsg
     */
    public static String resetReqFailData(int _code, String _errMsg) {
        // Builds the code-and-message JSON handed to commitFail; if a put throws, whatever was
        // added so far is returned, which may be an empty object {}.
        JSONObject _data = new JSONObject();
        try {
            _data.put("code", String.valueOf(_code));
            _data.put("msg", _errMsg);
            return _data.toString();
        } catch (Exception e) {
            AppLog.e(TAG, "getReqestFailData reason:" + e.getMessage());
            return _data.toString();
        }
    }
}
