/*
 * Same flow as the Google handler but against the Xiaomi pay notify endpoint: requires order_id
 * and payment, rewrites payment as a rounded count of millionths, and forwards the JSON to the
 * shared orderVerify with tag "xiaomi"; a missing key fails at once with 10102, and any exception
 * goes to the shared server-failure handler.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Com_Tool;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 小米订单验证
 */
public class MJSDK_PhpapiCommonLib_Msg_orderVerify_xiaomi extends _AMJSDK_MsgSubDealer {



    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            JSONObject msg_dealed = new JSONObject(_msg);
            // A present but non-numeric payment passes this check and throws from getDouble, which
            // the catch below handles.
            if(!msg_dealed.has("order_id") || !msg_dealed.has("payment")){
                _commiter.commitFail(
                        10102
                        , "消息处理失败 - 消息接收参数缺失");
                return;
            }else{
                // 金额放大 10^6 后提交验证，取整去掉浮点误差（2.01 得 2010000.0，不是 2009999.9999999998）
                double bit6 = Math.round(msg_dealed.getDouble("payment") * 1000000);

                // Overwrites payment in place, so 1.5 is sent as 1500000.
                msg_dealed.put("payment", bit6);
                MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderVerify(
                        MJSDK_SDKServerAPI.NOTIFY_XIAOMIPAY, msg_dealed.toString(), "xiaomi",
                        _commiter, 10243, 10244);
            }
        } catch (Exception e) {
            // Reports with the original unparsed message and the exception's text appended to the
            // reason.
            MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(
                    MJSDK_SDKServerAPI.NOTIFY_XIAOMIPAY, _msg, 10100
                    , "小米验证失败,"+"reason: "+e.getMessage(), 10244, 30301, _commiter);
        }

    }

    @Override
    public String getMainOrderStr() {
        return "orderVerify";
    }

    @Override
    public String getSubOrderStr() {
        return "xiaomi";
    }

}
