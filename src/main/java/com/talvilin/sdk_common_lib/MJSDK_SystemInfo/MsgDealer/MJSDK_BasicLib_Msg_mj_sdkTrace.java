/*
 * Handles mj/sdkTrace by reading step, login_tag and extend from a JSON message and passing them
 * to MJSDK_PhpapiCommonLib_trace_sdkStep as a numbered step report. Missing keys fail with 10102,
 * while malformed JSON or a non-integer step fails with 10100 through the catch.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 * SDK打点上报
 */
public class MJSDK_BasicLib_Msg_mj_sdkTrace extends _AMJSDK_MsgSubDealer {

    public MJSDK_BasicLib_Msg_mj_sdkTrace() {
    }

    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "sdkTrace";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            JSONObject rcvObj = new JSONObject(_msg);
            if (!rcvObj.has("step") || !rcvObj.has("login_tag") || !rcvObj.has("extend")) {
                _commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
                return;
            }

            String step = rcvObj.getString("step");
            String login_tag = rcvObj.getString("login_tag");
            String extend = rcvObj.getString("extend");

            // step must parse as an integer, e.g. "3"; the other two fields are joined into one
            // text such as "login_tag: abc, extend: xyz".
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(Integer.valueOf(step), "login_tag: " + login_tag + ", extend: " + extend);

            _commiter.commitCallbackMsg("调用mj_sdkTrace接口");
        } catch (Exception ex) {
            _commiter.commitFail(10100, _msg + "\n" + ex.getMessage());
        }
    }
}
