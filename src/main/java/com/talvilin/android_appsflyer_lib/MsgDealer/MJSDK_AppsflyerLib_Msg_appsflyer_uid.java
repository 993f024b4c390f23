/*
 * Handles appsflyer/uid by replying with the value from AppsflyerAnalyticsMgr.getAppsflyerUid.
 */
package com.talvilin.android_appsflyer_lib.MsgDealer;

import com.talvilin.android_appsflyer_lib.AppsflyerAnalyticsMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "appsflyer"/"uid": replies the AppsFlyer UID.
 */
public class MJSDK_AppsflyerLib_Msg_appsflyer_uid extends _AMJSDK_MsgSubDealer {

    @Override
    public String getMainOrderStr(){
        return "appsflyer";
    }

    @Override
    public String getSubOrderStr(){
        return "uid";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter messageCenterMsgCommiter){
        // The UID is sent as a bare string, not wrapped in JSON, and the incoming msg is not read.
        messageCenterMsgCommiter.commitCallbackMsg(AppsflyerAnalyticsMgr.getAppsflyerUid());
    }
}
