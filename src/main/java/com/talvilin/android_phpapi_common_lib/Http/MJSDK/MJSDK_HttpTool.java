/*
 * Sends signed POST requests to the SDK's PHP servers and turns each reply into a call on an
 * MJSDK_HttpTool_CallBack. postRequest joins the host chosen for the server header type with the
 * API path. It has MJSDK_HttpTool_Param build and sign the parameters, then hands both to
 * MJSDK_HttpApi.postReq. A request that fails or throws ends in reqFail or reqExce, followed by a
 * report to MJSDK_HeartbeatMgr. A delivered body goes through parseResponse, which picks reqSuc,
 * reqFail or reqExce from the JSON code field.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpApi;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_HttpCallBack;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_HttpTool {
    public static final String TAG = "MJSDK_HttpTool";

    /**
     * When a reply carries this code, parseResponse asks MJSDK_SDKServer_TimeStamp for a fresh
     * server time before failing; the request itself is not retried here.
     */
    private static final int SERTIMEOUTCODE = 10022;

    /**
     * A code field equal to either of these two values makes parseResponse call reqSuc.
     */
    private static final int MJSDK_PhpApi_ServiceCode_success = 200;
    private static final int MJSDK_PhpApi_Trace_ServiceCode_success = 1;
    /**
     * Overload that always adds the common device and app parameters before signing.
     */
    public static void postRequest(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType,
                            final String _serverApi, final JSONObject _params,
                            final MJSDK_HttpTool_CallBack _finishCB)
    {
        postRequest(_serverHeaderType, _serverApi, _params, _finishCB, true);
    }

    public static void postRequest(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType,
                                   final String _serverApi, final JSONObject _params,
                                   final MJSDK_HttpTool_CallBack _finishCB, final boolean _isAddComParam)
    {
        // The path is appended with no separator added here; every path in MJSDK_SDKServerAPI
        // starts with a slash.
        final String urlStr = MJSDK_HeartbeatMgr.getHeadUrlByType(_serverHeaderType) + _serverApi;
        Map<String, Object> params = MJSDK_HttpTool_Param.buildSignedParameters(_serverHeaderType, _params, _isAddComParam);
        MJSDK_HttpApi.postReq(urlStr, params, new MJSDK_HttpCallBack() {
            @Override
            public void httpRequestSuc(String msg){
                parseResponse(msg, _finishCB);
            }

            @Override
            public void httpRequestFail(int code, String msg){
                // The caller's callback runs first, then the heartbeat manager learns which URL
                // and server type failed; replies whose JSON code is an error go through
                // parseResponse and are not reported to it.
                _finishCB.reqFail(code, msg);
                MJSDK_HeartbeatMgr.reqException(urlStr, _serverHeaderType);
            }

            @Override
            public void httpRequestException(int code, String msg){
                _finishCB.reqExce(code, msg);
                MJSDK_HeartbeatMgr.reqException(urlStr, _serverHeaderType);
            }
        });
    }

    public static void parseResponse(final String _response, final MJSDK_HttpTool_CallBack _finishCB) {
        try {
            JSONObject jsonObject = new JSONObject(_response);
            // getInt throws JSONException when code is missing or not a number, so such replies
            // end in reqExce, not reqFail.
            int status = jsonObject.getInt("code");
            if (status == MJSDK_PhpApi_ServiceCode_success || status == MJSDK_PhpApi_Trace_ServiceCode_success)
            {
                // A missing result gives an empty string; the whole raw body is passed as well so
                // callers can read other fields.
                String dataValue = jsonObject.optString("result", "");
                _finishCB.reqSuc(_response, dataValue);
            }
            else if (status == SERTIMEOUTCODE) {
                // server timestamp out of sync, refresh it
                MJSDK_SDKServer_TimeStamp.getInstance().reqTimeStampFromServer();
                _finishCB.reqFail(status, _response);
            }
            else {
                _finishCB.reqFail(status, _response);
            }
        } catch (JSONException e) {
            _finishCB.reqExce(MJSDK_PhpapiCommonLibError.C_PhpSer_JsonErr, "Response JSON parse failed: " + e.getMessage());
        }
    }
}
