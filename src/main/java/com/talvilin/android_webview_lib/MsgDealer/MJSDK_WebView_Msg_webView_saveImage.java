/*
 * Handles the "webView"/"saveImage" message. It reads the image address from the JSON argument and
 * passes it, along with the commiter, to MJSDK_ImageSaverInterface. That class later reports
 * success or failure on its own. If the argument is malformed, the commiter gets C_Unity_JsonErr
 * at once.
 */
package com.talvilin.android_webview_lib.MsgDealer;

import com.talvilin.android_webview_lib.MJSDK_WebView_Error;
import com.talvilin.android_webview_lib.WebView.MJSDK_ImageSaverInterface;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_WebView_Msg_webView_saveImage extends _AMJSDK_MsgSubDealer {

    private static final String TAG = "MJSDK_WebView_Msg_webView_saveImage";

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _imjsdk_msgCommiter) {

        try {
            JSONObject jsonObject = new JSONObject(_msg);
            // getString throws when "url" is missing, so that case also ends in the catch below.
            // saveImage returns right away, and the commiter is answered later from the download
            // thread.
            MJSDK_ImageSaverInterface.saveImage(jsonObject.getString("url"), _imjsdk_msgCommiter);

        } catch (JSONException _e) {
            _imjsdk_msgCommiter.commitFail(MJSDK_WebView_Error.C_Unity_JsonErr, _e.getMessage());
        }
    }

    @Override
    public String getMainOrderStr() {
        return "webView";
    }

    @Override
    public String getSubOrderStr() {
        return "saveImage";
    }
}
