/*
 * Handles the message with main order "mj" and sub order "thirdCustomEvent": it parses the message
 * as JSON and passes its mainOrder and eventValue strings, with the commiter, to
 * MJSDK_Mgr_Trace.traceCustomEvent.
 */
package com.talvilin.mjsdk_business.MsgDealer.Trace;

import com.talvilin.mjsdk_business.Processor.Trace.MJSDK_Mgr_Trace;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Business_Msg_mj_thirdCustomEvent extends _AMJSDK_MsgSubDealer{
    @Override
    public String getMainOrderStr() {
        return "mj";
    }
    @Override
    public String getSubOrderStr() {
        return "thirdCustomEvent";
    }
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _msgCommiter) {
        try {
            JSONObject json = new JSONObject(_msg);
            MJSDK_Mgr_Trace.traceCustomEvent(json.getString("mainOrder"), json.getString("eventValue"), _msgCommiter);
        }catch (Throwable e){
            // Any Throwable, such as invalid JSON or a missing key, goes to commitFail with code
            // 10100, and the raw message is included in the text.
            _msgCommiter.commitFail(10100,"[mj_thirdCustomEvent] [msg]"+_msg+"\n[reason]"+e.getMessage());
        }
    }
}
