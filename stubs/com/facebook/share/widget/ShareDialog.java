// Stand-in for the Facebook SDK's ShareDialog: show opens the share screen (FacebookActivity) for a
// result, which the CallbackManager hands to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog
{
    public static final int SHARE_REQUEST_CODE = 64207;
    private final Activity activity;

    public ShareDialog(Activity _activity)
    {
        activity = _activity;
    }

    public void registerCallback(CallbackManager _callbackManager, final FacebookCallback<Sharer.Result> _callback)
    {
        _callbackManager.registerHandler(SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                _callback.onCancel();
            } else if (data.hasExtra("error")) {
                _callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                _callback.onSuccess(new Sharer.Result(data.getStringExtra("post_id")));
            }
        });
    }

    /**
     * Always starts the local share screen, whereas the SDK's dialog chooses between the Facebook
     * app, a web dialog and other modes.
     */
    public void show(ShareContent _content)
    {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putExtra("action", "share");
        intent.putExtra("app_id", FacebookSdk.getApplicationId(activity));
        _content.putInto(intent);
        activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
    }
}
