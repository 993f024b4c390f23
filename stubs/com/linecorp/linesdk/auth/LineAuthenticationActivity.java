// Stand-in for the LINE login screen: the user is taken as signed in with a LINE account of this
// channel id; it answers that account's user id and a fresh access token, made from the request.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigInteger;
import java.security.MessageDigest;

public class LineAuthenticationActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String channelId = getIntent().getStringExtra("channel_id");
        Intent answer = new Intent();
        if (channelId == null || channelId.isEmpty()) {
            answer.putExtra("error", "no channel id");
        } else {
            String userId = "U" + hex(md5("lineuser/" + channelId));
            answer.putExtra("user_id", userId);
            answer.putExtra("access_token", "eyJ" + hex(md5(channelId + userId + getIntent().getStringExtra("scopes") + System.nanoTime())));
        }
        System.out.println("[LINE] login answers " + answer.getExtras());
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

    private static String hex(byte[] _b)
    {
        return String.format("%032x", new BigInteger(1, _b));
    }
}
