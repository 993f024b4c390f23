/*
 * Handles the "garrimex"/"init" message by starting MJSDK_GarrimexSdk once. If isInit is already
 * true, it commits a success message that says so instead of calling init again.
 */
package com.talvilin.android_garrimex_lib.MsgDealer;

import com.talvilin.android_garrimex_lib.MJSDK_GarrimexSdk;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_GarrimexLib_Msg_garrimex_init extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "garrimex";
    }

    @Override
    public String getSubOrderStr() {
        return "init";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
        if (MJSDK_GarrimexSdk.isInit) {
            commiter.commitCallbackMsg("已经初始化过了，GarrimexActivity.isInit=" + MJSDK_GarrimexSdk.isInit);
            return;
        }

        // The commiter is stored on MJSDK_GarrimexSdk before init() is called; on this path the
        // handler itself commits nothing.
        MJSDK_GarrimexSdk._commiter = commiter;

        MJSDK_GarrimexSdk.getInstance().init();
    }
}
