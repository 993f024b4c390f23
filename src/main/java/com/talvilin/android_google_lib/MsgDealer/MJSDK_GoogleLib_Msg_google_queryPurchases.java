package com.talvilin.android_google_lib.MsgDealer;

import com.talvilin.android_google_lib.GooglePayMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "google"/"queryPurchases" and answers with the owned purchases found at billing setup.
 * The param is ignored.
 */
public class MJSDK_GoogleLib_Msg_google_queryPurchases extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "queryPurchases";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        GooglePayMgr._commiter = commiter;
        new GooglePayMgr().queryPurchases();
    }
}
