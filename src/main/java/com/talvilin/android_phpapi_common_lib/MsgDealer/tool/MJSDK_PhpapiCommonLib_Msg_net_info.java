/*
 * Answers a net/info request with a JSON object whose "type" field holds the network state, read
 * through the activity stored on the init dealer. Any exception fails with 10100.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.tool;

import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_IntenetUtil;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/** 订阅消息（Get）.
 * 网络信息.
 * */
public class MJSDK_PhpapiCommonLib_Msg_net_info extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // The reply is sent as JSON text, e.g. {"type": <state>}, where the state is whatever
            // getNetworkState returns. The failure text is the incoming message, a newline, then
            // the exception message.
            JSONObject reply = new JSONObject();
            reply.put("type"
                    , MJSDK_IntenetUtil.getNetworkState(MJSDK_PhpapiCommonLib_InitDealer.g_activity));
            _commiter.commitCallbackMsg(String.valueOf(reply));
        } catch (Exception e) {
            _commiter.commitFail(10100
                    , _msg + "\n" + e.getMessage());
        }
    }

    @Override
    public String getMainOrderStr() {
        return "net";
    }

    @Override
    public String getSubOrderStr() {
        return "info";
    }
}
