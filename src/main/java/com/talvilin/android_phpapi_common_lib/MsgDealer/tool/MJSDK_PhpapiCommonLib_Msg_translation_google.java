/*
 * Forwards the message unchanged to the server through MJSDK_PhpapiCommonLib_Com_Tool.reqByServer,
 * using the Tool header type and the TRANSLATION_GOOGLE endpoint, then unwraps the reply. A local
 * commiter sits between the server call and the caller. Direct and proxy failures both reach the
 * caller as plain commitFail, and direct and proxy successes both go through
 * dealSucTranslatedData.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.tool;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Com_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/** 订阅消息（Get）.
 * GOOGLE翻译.
 * */
public class MJSDK_PhpapiCommonLib_Msg_translation_google extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // There is no try/catch here, so anything thrown by reqByServer itself leaves dealMsg
        // instead of being reported through the commiter.
        MJSDK_PhpapiCommonLib_Com_Tool.reqByServer(
                MJSDK_HeartbeatMgr.ServerHeaderType.Tool,
                MJSDK_SDKServerAPI.TRANSLATION_GOOGLE,
                _msg, new _IMJSDK_MsgCommiter() {
                    @Override
                    public void commitFail(int _errCode, String _errMsg) {
                        _commiter.commitFail(_errCode, _errMsg);
                    }

                    @Override
                    public void commitCallbackMsg(String _result) {
                        dealSucTranslatedData(_commiter, _result);
                    }

                    @Override
                    public void commitFailByProxy(int _errCode, String _errMsg) {
                        _commiter.commitFail(_errCode, _errMsg);
                    }

                    @Override
                    public void commitCallbackMsgByProxy(String _result) {
                        dealSucTranslatedData(_commiter, _result);
                    }
                }, MJSDK_PhpapiCommonLibError.C_Req_Tool_Fail);
    }

    /**
     * Expects a JSON object with a string "translated_text" and commits only that text, so
     * {"translated_text":"hello"} yields hello. Bad JSON or a missing key fails with
     * C_PhpSer_JsonErr.
     */
    private void dealSucTranslatedData(_IMJSDK_MsgCommiter _commiter, String _result) {
        try {
            JSONObject jsObj = new JSONObject(_result);
            String translatedText = jsObj.getString("translated_text");
            _commiter.commitCallbackMsg(translatedText);
        } catch (JSONException e) {
            _commiter.commitFail(MJSDK_PhpapiCommonLibError.C_PhpSer_JsonErr
                    , "translation_google fail!" + e.getMessage());
        }
    }

    @Override
    public String getMainOrderStr() {
        return "translation";
    }

    @Override
    public String getSubOrderStr() {
        return "google";
    }
}
