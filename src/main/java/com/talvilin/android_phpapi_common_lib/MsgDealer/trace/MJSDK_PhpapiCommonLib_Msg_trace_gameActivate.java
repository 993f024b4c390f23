/*
 * Sends an activation trace. The incoming message is parsed as a JSON object and handed, with the
 * GAME_TRACE_ACTIVATE_REPORT endpoint and the activate_report track type, to
 * MJSDK_PhpapiCommonLib_Trace_Tool.requestTraceByServer, which receives the caller's commiter to
 * report the outcome.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.trace;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack.MJSDK_ReTrackObjectMgr;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Trace_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/** 订阅消息（Get）.
 * 激活上报.
 * */
public class MJSDK_PhpapiCommonLib_Msg_trace_gameActivate extends _AMJSDK_MsgSubDealer {

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // Text that is not a JSON object throws before any request is made, and the catch
            // fails with 10100. For input abc, the failure text is abc, a newline, then the
            // parser's message.
            MJSDK_PhpapiCommonLib_Trace_Tool.requestTraceByServer(new JSONObject(_msg)
                    , MJSDK_SDKServerAPI.GAME_TRACE_ACTIVATE_REPORT
                    , MJSDK_ReTrackObjectMgr.TrackType.activate_report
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
        return "gameActivate";
    }
}
