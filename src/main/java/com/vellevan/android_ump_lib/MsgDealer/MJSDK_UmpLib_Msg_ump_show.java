/*
 * Passes the commiter to UmpSdk.showPrivacyOptionsForm and returns. The request message is
 * ignored, and any reply, success or failure, is sent by UmpSdk, possibly after this method has
 * returned.
 */
package com.vellevan.android_ump_lib.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.vellevan.android_ump_lib.UmpSdk;

/**
 * ump/show: 打开隐私选项表单, 结果由 UmpSdk 回复
 */
public class MJSDK_UmpLib_Msg_ump_show extends _AMJSDK_MsgSubDealer {

    @Override
    public String getMainOrderStr() {
        return "ump";
    }

    @Override
    public String getSubOrderStr() {
        return "show";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
        UmpSdk.showPrivacyOptionsForm(commiter);
    }
}
