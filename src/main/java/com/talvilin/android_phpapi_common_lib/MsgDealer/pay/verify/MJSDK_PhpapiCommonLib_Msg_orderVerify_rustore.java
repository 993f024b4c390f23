/*
 * Handles "orderVerify"/"rustore" messages by forwarding the raw message to the shared orderVerify
 * with the RuStore notify endpoint and the tag "ruStore", leaving field checks to the tool.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_OrdervVerify_Tool;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Msg_orderVerify_rustore extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        MJSDK_PhpapiCommonLib_OrdervVerify_Tool.orderVerify(
                MJSDK_SDKServerAPI.NOTIFY_RUSTORE, _msg, "ruStore",
                _commiter, 10243, 10244);
    }

    @Override
    public String getMainOrderStr() {
        return "orderVerify";
    }

    /**
     * The sub-order string is all lower case, while the patch handler returns "ruStore"; both send
     * to the same endpoint with the same tag.
     */
    @Override
    public String getSubOrderStr() {
        return "rustore";
    }
}
