// Stand-in for VK's sign-in screen: the user is taken as signed in with a VK account of this app
// id; it answers that account's user id and a fresh access token, made from the request.
package com.vk.api.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigInteger;
import java.security.MessageDigest;

public class VKAuthActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("app_id");
        Intent answer = new Intent();
        if (appId == null || appId.isEmpty()) {
            answer.putExtra("error", "no vk app id");
        } else {
            long userId = new BigInteger(1, md5("vkuser/" + appId)).mod(BigInteger.valueOf(1000000000L)).longValue() + 1;
            answer.putExtra("user_id", userId);
            answer.putExtra("access_token", "vk1.a." + String.format("%032x", new BigInteger(1, md5(appId + userId + getIntent().getStringExtra("scopes") + System.nanoTime()))));
        }
        System.out.println("[VK] login answers " + answer.getExtras());
        setResult(RESULT_OK, answer);
        finish();
    }

    private static byte[] md5(String _s)
    {
        try {
            return MessageDigest.getInstance("MD5").digest(_s.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
