/*
 * Handles appsflyer/init by having the injected init dealer start the AppsFlyer SDK, then replies
 * "init Suc" straight away.
 */
package com.talvilin.android_appsflyer_lib.MsgDealer;

import com.talvilin.android_appsflyer_lib.MJSDK_AppsflyerLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "appsflyer"/"init" (sent by the UMP lib with null args): starts the SDK through the
 * dealer.
 */
public class MJSDK_AppsflyerLib_Msg_appsflyer_init extends _AMJSDK_MsgSubDealer {

    /**
     * Supplied by the constructor; dealMsg calls starInitSdk on it.
     */
    private MJSDK_AppsflyerLib_InitDealer dealer;

    public MJSDK_AppsflyerLib_Msg_appsflyer_init(MJSDK_AppsflyerLib_InitDealer dealer){
        this.dealer = dealer;
    }

    @Override
    public String getMainOrderStr(){
        return "appsflyer";
    }

    @Override
    public String getSubOrderStr(){
        return "init";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter messageCenterMsgCommiter){
        dealer.starInitSdk();
        // The reply follows starInitSdk's return whatever it did; msg is not read, so null args
        // are fine.
        messageCenterMsgCommiter.commitCallbackMsg("init Suc");
    }
}
