/*
 * Handles firebase/init by having the injected init dealer start Firebase, then replies "init Suc"
 * straight away.
 */
package com.talvilin.android_firebase_lib.MsgDealer;

import com.talvilin.android_firebase_lib.MJSDK_FirebaseLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "firebase"/"init" (sent by the UMP lib with null args): starts Firebase through the
 * dealer.
 */
public class MJSDK_FirebaseLib_Msg_firebase_init extends _AMJSDK_MsgSubDealer
{
    /**
     * Supplied by the constructor; dealMsg calls starInitSdk on it.
     */
    private MJSDK_FirebaseLib_InitDealer dealer;

    public MJSDK_FirebaseLib_Msg_firebase_init(MJSDK_FirebaseLib_InitDealer dealer)
    {
        this.dealer = dealer;
    }

    @Override
    public String getMainOrderStr()
    {
        return "firebase";
    }

    @Override
    public String getSubOrderStr()
    {
        return "init";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        dealer.starInitSdk();
        // The reply follows starInitSdk's return whatever it did; param is not read, so null args
        // are fine.
        commiter.commitCallbackMsg("init Suc");
    }
}
