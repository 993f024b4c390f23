/*
 * Answers the "jgPush"/"checkPermission" message by asking LocalPushMgr whether the permission is
 * granted, then committing the result as the callback message.
 */
package com.talvilin.android_jgpush_lib.MsgDealer;

import com.talvilin.android_jgpush_lib.LocalPush.LocalPushMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_JGPushLib_Msg_jgPush_checkPermission extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String params, _IMJSDK_MsgCommiter commiter) {
        // Maps true to "1" and false to "0". The callback carries no other data.
        String enableState = LocalPushMgr.checkPermission()? "1" : "0";
        commiter.commitCallbackMsg(enableState);
    }

    @Override
    public String getMainOrderStr() {
        return "jgPush";
    }

    @Override
    public String getSubOrderStr() {
        return "checkPermission";
    }
}
