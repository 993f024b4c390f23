/*
 * Handles the "google"/"appReview" message by storing the commiter in a static field of GoogleMgr
 * and then starting GoogleMgr.appReview. The result is left to whatever later reports through that
 * stored commiter.
 */
package com.talvilin.android_google_lib.MsgDealer;

import com.talvilin.android_google_lib.GoogleMgr;
import com.talvilin.android_google_lib.MJSDK_GoogleLibError;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_GoogleLib_Msg_google_appReview extends _AMJSDK_MsgSubDealer
{
    @Override
    public String getMainOrderStr()
    {
        return "google";
    }

    @Override
    public String getSubOrderStr()
    {
        return "appReview";
    }

    @Override
    public void dealMsg(String param, _IMJSDK_MsgCommiter commiter)
    {
        try
        {
            // The commiter is assigned before the call so the review flow can find it. A second
            // request replaces the commiter of the first.
            GoogleMgr._appReview_commiter = commiter;
            GoogleMgr.appReview();
        } catch (Exception e)
        {
            e.printStackTrace();
            // Only exceptions thrown synchronously by appReview() land here, and they are reported
            // as 50206, the review-failure code.
            commiter.commitFail(MJSDK_GoogleLibError.C_AppReview_Fail,"\n" + e.getMessage());
        }
    }
}
