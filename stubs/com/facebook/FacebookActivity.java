// Stand-in for the Facebook app's login and share screens (the SDK's FacebookActivity): the user
// is taken as signed in with a Facebook account of this app id, and the screen answers from the
// request alone: a login gets a fresh token and the account's user id; a share gets a post id for
// the link, or for the photo file when it can be read.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class FacebookActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent req = getIntent();
        Intent answer = new Intent();
        String appId = req.getStringExtra("app_id");
        if (appId == null || appId.isEmpty()) {
            answer.putExtra("error", "no facebook app id");
        } else if ("login".equals(req.getStringExtra("action"))) {
            // One Facebook account per app id on this device; each login gets a new token.
            String userId = new BigInteger(1, md5("user/" + appId)).mod(BigInteger.TEN.pow(15)).toString();
            answer.putExtra("user_id", userId);
            answer.putExtra("access_token", "EAA" + hex(md5(appId + userId + Arrays.toString(req.getStringArrayExtra("permissions")) + System.nanoTime())));
        } else if (req.hasExtra("link")) {
            answer.putExtra("post_id", appId + "_" + hex(md5(req.getStringExtra("link"))).substring(0, 12));
        } else {
            Uri photo = Uri.parse(String.valueOf(req.getStringExtra("photo")));
            File f = new File(String.valueOf(photo.getPath()));
            if (f.isFile() && f.canRead()) {
                answer.putExtra("post_id", appId + "_" + hex(md5(f.getName() + f.length())).substring(0, 12));
            } else {
                answer.putExtra("error", "cannot read photo " + photo);
            }
        }
        System.out.println("[Facebook] " + req.getStringExtra("action") + " answers " + answer.getExtras());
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
