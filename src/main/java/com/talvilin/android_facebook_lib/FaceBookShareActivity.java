/*
 * A short-lived activity that its caller configures through the static fields before starting it,
 * as the shareLink handler does. onCreate takes the commiter, registers a share callback on
 * FaceBookLoginMgr's CallbackManager, then shows a photo or link share dialog picked by
 * bSharePhoto. Each outcome replies once to that commiter and finishes the activity;
 * onActivityResult passes the dialog's result to the manager, which fires the callback.
 */
package com.talvilin.android_facebook_lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Shares the photo at cPath (bSharePhoto) or the link cPath through the Facebook share dialog,
 * reports the result to _commiter and finishes.
 */
public class FaceBookShareActivity extends Activity {

    /**
     * Set by the caller before launch and read once in onCreate; true selects the photo dialog.
     */
    public static boolean bSharePhoto = false;
    /**
     * A local file path when bSharePhoto is true, otherwise a URL string.
     */
    public static String cPath;
    public static _IMJSDK_MsgCommiter _commiter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied to a final local so the callbacks keep this request's commiter even if the static
        // field is overwritten later.
        final _IMJSDK_MsgCommiter commiter = _commiter;
        ShareDialog shareDialog = new ShareDialog(this);
        // Needs FaceBookLoginMgr.init to have created callbackManager first.
        shareDialog.registerCallback(FaceBookLoginMgr.callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                try {
                    // put returns the same object, so the reply is {"post_id": ...}; a JSON error
                    // becomes 60104.
                    commiter.commitCallbackMsg(String.valueOf(new JSONObject().put("post_id", result.getPostId())));
                } catch (JSONException e) {
                    commiter.commitFail(60104, e.getMessage());
                }
                // finish is called on every outcome so the activity closes once it has replied.
                finish();
            }

            @Override
            public void onCancel() {
                commiter.commitFail(60104, "facebook share cancel");
                finish();
            }

            @Override
            public void onError(FacebookException e) {
                commiter.commitFail(60104, "facebook share error: " + e.getMessage());
                finish();
            }
        });

        if (bSharePhoto) {
            //分享本地图片
            SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(cPath))).build();
            shareDialog.show(new SharePhotoContent.Builder().addPhoto(photo).build());
        } else {
            //分享链接
            shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(cPath)).build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Feeds the dialog's result to the manager so the share callback registered above fires.
        FaceBookLoginMgr.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
