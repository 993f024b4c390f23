// Stand-in for the Facebook SDK's LoginManager: a login opens the login screen (FacebookActivity)
// for a result, which the CallbackManager hands to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;

public class LoginManager
{
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    private String appId = "";

    public static LoginManager getInstance()
    {
        return instance;
    }

    /**
     * On success this handler only passes the token to the callback; the Facebook SDK also makes
     * the new token AccessToken's current one, which this stub never stores.
     */
    public void registerCallback(CallbackManager _callbackManager, final FacebookCallback<LoginResult> _callback)
    {
        _callbackManager.registerHandler(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                _callback.onCancel();
            } else if (data.hasExtra("error")) {
                _callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                _callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"), appId, data.getStringExtra("user_id"))));
            }
        });
    }

    public void logInWithReadPermissions(Activity _activity, Collection<String> _permissions)
    {
        appId = FacebookSdk.getApplicationId(_activity);
        Intent intent = new Intent(_activity, FacebookActivity.class);
        intent.putExtra("action", "login");
        intent.putExtra("app_id", appId);
        intent.putExtra("permissions", _permissions.toArray(new String[0]));
        _activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
