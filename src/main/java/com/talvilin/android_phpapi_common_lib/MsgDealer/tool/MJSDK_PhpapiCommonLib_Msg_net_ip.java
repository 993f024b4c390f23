/*
 * Answers a net/ip request from the cached values in the MJSDK_SDKServer_IP singleton, replying
 * with a JSON object of ip, city and region. An empty ip is refused with a retry hint under
 * C_Req_Tool_Fail, so no partial reply goes out before the address is known.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.tool;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_IP;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/** 订阅消息（Get）.
 * 网络IP相关信息.
 * */
public class MJSDK_PhpapiCommonLib_Msg_net_ip extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            // The return after commitFail stops the handler from also committing a reply. A null
            // ip would throw here instead and reach the catch with code 10100.
            if(MJSDK_SDKServer_IP.getInstance().getIp().isEmpty()){
                _commiter.commitFail(MJSDK_PhpapiCommonLibError.C_Req_Tool_Fail
                        , "net-ip获取失败，请再次请求。");
                return;
            }

            JSONObject reply = new JSONObject();
            reply.put("ip"
                    , MJSDK_SDKServer_IP.getInstance().getIp());
            reply.put("city"
                    , MJSDK_SDKServer_IP.getInstance().getCity());
            reply.put("region"
                    , MJSDK_SDKServer_IP.getInstance().getRegion());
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
        return "ip";
    }
}
