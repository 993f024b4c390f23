/*
 * Sends an error trace. The message is parsed as a JSON object and passed, with
 * GAME_TRACE_ERR_REPORT and TrackType.err_report, to
 * MJSDK_PhpapiCommonLib_Trace_Tool.requestTraceByServer along with the caller's commiter.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.trace;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack.MJSDK_ReTrackObjectMgr;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Trace_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/** 订阅消息（Get）.
 * 错误上报.
 * */
public class MJSDK_PhpapiCommonLib_Msg_trace_gameErr extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // An empty or non-object message such as [] throws in the JSONObject constructor. It
            // is reported through the catch as failure 10100, with the message and the exception
            // text joined by a newline.
            MJSDK_PhpapiCommonLib_Trace_Tool.requestTraceByServer(new JSONObject(_msg)
                    , MJSDK_SDKServerAPI.GAME_TRACE_ERR_REPORT
                    , MJSDK_ReTrackObjectMgr.TrackType.err_report
                    , _commiter);
        } catch (Exception e) {
            _commiter.commitFail(10100
                    , _msg + "\n" + e.getMessage());
        }
    }

    @Override
    public String getMainOrderStr() {
        return "trace";
    }

    @Override
    public String getSubOrderStr() {
        return "gameErr";
    }
}
