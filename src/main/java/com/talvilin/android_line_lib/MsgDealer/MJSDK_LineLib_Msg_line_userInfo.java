/*
 * Handles the "line"/"userInfo" message by launching the LINE login activity with the profile
 * scope. After checking isThirdSdkInit and a non-empty LINE_CHANNELID, it arms
 * MJSDK_LineLib_Activity_Result with the committer for REQUEST_CODE. The result therefore arrives
 * later through onActivityResult, not from this call. The static helper starts the activity only
 * when an intent exists.
 */
package com.talvilin.android_line_lib.MsgDealer;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.talvilin.android_line_lib.MJSDK_LineLibError;
import com.talvilin.android_line_lib.MJSDK_LineLib_Activity_Result;
import com.talvilin.android_line_lib.MJSDK_LineLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.safedk.android.utils.Logger;

import java.util.Arrays;

public class MJSDK_LineLib_Msg_line_userInfo extends _AMJSDK_MsgSubDealer {

    /**
     * Manifest meta-data key. It is read again on each request rather than taken from the init
     * dealer.
     */
    private static final String LINE_CHANNELID = "LINE_CHANNELID";

    @Override
    public void dealMsg(String params, _IMJSDK_MsgCommiter commiter) {
        if (!MJSDK_LineLib_InitDealer.isThirdSdkInit) {
            commiter.commitFail(MJSDK_LineLibError.C_Lib_Not_Init, "SDK未初始化/初始化失败");
            return;
        }
        try {
            String lineChannelId = MJSDK_CommonMethod.getMetaDataValue(MJSDK_LineLib_InitDealer._activity, LINE_CHANNELID);
            if (lineChannelId.equals("")) {
                commiter.commitFail(MJSDK_LineLibError.C_Channel_Id_Null, "channel_id参数为空字符串");
                return;
            }
            // Only Scope.PROFILE is requested. The result handler reads the user ID from the
            // returned profile.
            Intent intent = LineLoginApi.getLoginIntent(
                    MJSDK_LineLib_InitDealer._activity,
                    lineChannelId,
                    new LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE))
                            .build());
            // The flag and committer must be set before the activity starts. The result handler
            // ignores results while the flag is false, and commits to whichever committer is
            // stored at that moment.
            MJSDK_LineLib_InitDealer._activityResult.bRequestLogin = true;
            MJSDK_LineLib_InitDealer._activityResult._commiter = commiter;
            startActivityIfNeeded(MJSDK_LineLib_InitDealer._activity, intent, MJSDK_LineLib_Activity_Result.REQUEST_CODE);
        } catch (Exception e) {
            Log.e("ContentValues", e.toString());
        }
    }

    // Logged wrapper around Activity.startActivityIfNeeded that skips a null intent
    public static boolean startActivityIfNeeded(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityIfNeeded(Landroid/content/Intent;I)Z");
        // Returns false for a null intent; otherwise returns whatever
        // Activity.startActivityIfNeeded reports.
        if (intent == null) {
            return false;
        }
        return activity.startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public String getMainOrderStr() {
        return "line";
    }

    @Override
    public String getSubOrderStr() {
        return "userInfo";
    }
}
