/*
 * Handles the "line"/"resetUserInfo" message. It fails with C_Lib_Not_Init until initThirdSdk has
 * succeeded; otherwise it commits "logOut Suc" without calling the LINE SDK.
 */
package com.talvilin.android_line_lib.MsgDealer;

import com.talvilin.android_line_lib.MJSDK_LineLibError;
import com.talvilin.android_line_lib.MJSDK_LineLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_LineLib_Msg_line_resetUserInfo extends _AMJSDK_MsgSubDealer {
    @Override
    public void dealMsg(String params, _IMJSDK_MsgCommiter commiter) {
        if (!MJSDK_LineLib_InitDealer.isThirdSdkInit) {
            commiter.commitFail(MJSDK_LineLibError.C_Lib_Not_Init, "SDK未初始化/初始化失败");
            return;
        }

        // Success is reported at once, and no login state held by this library is cleared here.
        commiter.commitCallbackMsg("logOut Suc");
    }

    @Override
    public String getMainOrderStr() {
        return "line";
    }

    @Override
    public String getSubOrderStr() {
        return "resetUserInfo";
    }
}
