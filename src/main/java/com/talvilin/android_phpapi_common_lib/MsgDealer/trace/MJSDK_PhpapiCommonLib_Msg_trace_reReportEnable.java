/*
 * Sets a static switch, shared by every instance, from the message's "isEnable" field and echoes
 * it back. getReportEnable returns true until a message sets it.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.trace;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/** 订阅消息（Get）.
 * 订阅消息:缓存上报-是否开启上一次中断的上报.
 * */
public class MJSDK_PhpapiCommonLib_Msg_trace_reReportEnable extends _AMJSDK_MsgSubDealer {

    private static boolean reReportEnable = true;

    /**
     * 获取是否开启上一次中断的上报.
     */
    public static boolean getReportEnable(){
        return reReportEnable;
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // getBoolean accepts true or false, or the strings "true" and "false". A missing key
            // or any other value throws before the assignment, so the switch keeps its old value.
            // {"isEnable":false} replies "isEnable=false".
            reReportEnable = new JSONObject(_msg).getBoolean("isEnable");
            _commiter.commitCallbackMsg("isEnable=" + reReportEnable);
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
        return "reReportEnable";
    }
}
