// Stand-in for the VK SDK (com.vk.api.sdk.VK): login opens the VK sign-in screen (VKAuthActivity)
// for the app id in the application meta-data "vk_appId", and hands its answer to the callback.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthActivity;
import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;
import com.vk.dto.common.id.UserId;

import java.util.Collection;

public final class VK
{
    private static VKAccessToken token;

    public static void logout()
    {
        // Only clears the static field, unlike the VK SDK, which also wipes the token it saved on
        // the device.
        token = null;
    }

    public static ActivityResultLauncher<Collection<VKScope>> login(ComponentActivity _activity, ActivityResultCallback<VKAuthenticationResult> _callback)
    {
        return _activity.registerForActivityResult(new ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {
            @Override
            public Intent createIntent(Context _ctx, Collection<VKScope> _scopes)
            {
                Intent intent = new Intent(_ctx, VKAuthActivity.class);
                intent.putExtra("app_id", appId(_ctx));
                intent.putExtra("scopes", String.valueOf(_scopes));
                return intent;
            }

            @Override
            public VKAuthenticationResult parseResult(int _resultCode, Intent _data)
            {
                if (_resultCode != Activity.RESULT_OK || _data == null) {
                    return new VKAuthenticationResult.Failed(new VKAuthException("auth canceled"));
                }
                if (_data.hasExtra("error")) {
                    return new VKAuthenticationResult.Failed(new VKAuthException(_data.getStringExtra("error")));
                }
                // The VK SDK saves the token to the device's storage, so it survives a restart;
                // this stub keeps it only in a static field.
                token = new VKAccessToken(new UserId(_data.getLongExtra("user_id", 0)), _data.getStringExtra("access_token"));
                return new VKAuthenticationResult.Success(token);
            }
        }, _callback);
    }

    private static String appId(Context _ctx)
    {
        try {
            Bundle meta = _ctx.getPackageManager().getApplicationInfo(_ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object v = meta == null ? null : meta.get("vk_appId");
            return v == null ? "" : v.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
