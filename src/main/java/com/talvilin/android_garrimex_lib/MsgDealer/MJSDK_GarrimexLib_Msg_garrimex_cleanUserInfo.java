package com.talvilin.android_garrimex_lib.MsgDealer;

import com.talvilin.android_garrimex_lib.MJSDK_GarrimexSdk;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import net.garrimex.init.GarriMexSupport;

public class MJSDK_GarrimexLib_Msg_garrimex_cleanUserInfo extends _AMJSDK_MsgSubDealer {
    @Override
    public String getMainOrderStr() {
        return "garrimex";
    }

    @Override
    public String getSubOrderStr() {
        return "cleanUserInfo";
    }


    @Override
    public void dealMsg(String jsonInfo, _IMJSDK_MsgCommiter commiter) {
        // Rejects the call with code 80102 until isInit is set; the message then reads
        // "GarrimexActivity.isInit=false". jsonInfo is never read, so any payload clears the user
        // info.
        if (!MJSDK_GarrimexSdk.isInit) {
            commiter.commitFail(80102, "Garrimex"
                    + "Activity.isInit=" + MJSDK_GarrimexSdk.isInit);
            return;
        }

        GarriMexSupport.resetUserInfo();
        commiter.commitCallbackMsg("清除成功");
    }
}
