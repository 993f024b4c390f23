/*
 * Replies at once with the string form of UmpSdk.isPrivacyOptionsRequired(), for example "true".
 * The request message is ignored, and this class has no failure path of its own.
 */
package com.vellevan.android_ump_lib.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.vellevan.android_ump_lib.UmpSdk;

/**
 * ump/isPrivacy: 是否需要提供隐私选项入口
 */
public class MJSDK_UmpLib_Msg_ump_isPrivacy extends _AMJSDK_MsgSubDealer {

    @Override
    public String getMainOrderStr() {
        return "ump";
    }

    @Override
    public String getSubOrderStr() {
        return "isPrivacy";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
        // String.valueOf makes the content a plain string, not a JSON boolean.
        commiter.commitCallbackMsg(String.valueOf(UmpSdk.isPrivacyOptionsRequired()));
    }
}
