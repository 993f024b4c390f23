/*
 * Handles "orderVerify"/"wx" messages by passing the raw message and committer to the shared
 * orderUnVerify under the key "orderVerify_wx", without parsing it.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify;

import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/*微信*/
public class MJSDK_PhpapiCommonLib_Msg_orderVerify_wx extends _AMJSDK_MsgSubDealer {


    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        // Uses its own code pair 10245/10246, distinct from both the Alipay pair and the shared
        // store pair.
        MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderUnVerify(
                "orderVerify_wx", _msg, _commiter,
                10245,
                10246);
    }

    @Override
    public String getMainOrderStr() {
        return "orderVerify";
    }

    @Override
    public String getSubOrderStr() {
        return "wx";
    }

}
