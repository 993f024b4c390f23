/*
 * Turns the LINE login activity's result into a callback on the committer stored by
 * MJSDK_LineLib_Msg_line_userInfo, once MJSDK_LineLib_InitDealer has added an instance to
 * MJSDK_Activity_Result.activityResultObjs. The user-info dealer sets bRequestLogin and _commiter
 * before starting the login intent with REQUEST_CODE. onActivityResult acts only when the flag is
 * set and the request code matches, then clears the flag so a later result is not handled twice.
 * The other lifecycle hooks only log.
 */
package com.talvilin.android_line_lib;

import android.content.Intent;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_LineLib_Activity_Result implements _IMJSDK_Activity_Result {
    public static final String TAG = "MJSDK_LineLib_Activity_Result";

    /**
     * Set by the user-info dealer just before the login activity starts, and cleared on the first
     * matching result.
     */
    public static boolean bRequestLogin = false;
    public static _IMJSDK_MsgCommiter _commiter;
    public static int REQUEST_CODE = 1000;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.e(TAG, "onRequestPermissionsResult");
    }

    @Override
    public void onResume() {
        AppLog.e(TAG, "onResume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.e(TAG, "onActivityResult");
        if (bRequestLogin && requestCode == REQUEST_CODE) {
            // Cleared before the result is parsed, so an exception thrown below still leaves the
            // handler disarmed.
            bRequestLogin = false;
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {

                case SUCCESS:
                    // Login successful
                    String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                    String userID = result.getLineProfile().getUserId();
                    try {
                        JSONObject callbackObj = new JSONObject();
                        callbackObj.put("access_token", accessToken);
                        callbackObj.put("user_id", userID);
                        _commiter.commitCallbackMsg(String.valueOf(callbackObj));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        _commiter.commitFail(MJSDK_LineLibError.C_Get_User_Info_Fail, "lineCode=" + e.hashCode() + ", msg=" + e.getMessage());
                    }
                    break;

                case CANCEL:
                    // Login canceled by user
                    AppLog.e(TAG, "LINE Login Canceled by user.");
                    // A cancel is reported with the same C_Get_User_Info_Fail code as other
                    // failures. Only the message tells them apart.
                    _commiter.commitFail(MJSDK_LineLibError.C_Get_User_Info_Fail, "LINE Login Canceled by user.");
                    break;

                default:
                    // Login failed due to other error
                    AppLog.e(TAG, "Login FAILED!");
                    AppLog.e(TAG, result.getErrorData().toString());
                    _commiter.commitFail(MJSDK_LineLibError.C_Get_User_Info_Fail, result.getErrorData().toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        AppLog.e(TAG, "onDestroy");
    }
}
