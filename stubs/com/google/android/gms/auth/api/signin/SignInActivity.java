// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): only the members MJSDK calls.

package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The sign-in screen. The one account of this device signs in at once: its id is made from the app,
 * and its ID token is an unsigned JWT whose audience is the requested server client id. Without a
 * server client id the sign-in ends without an account.
 */
public class SignInActivity extends Activity {
    static final String EXTRA_CLIENT_ID = "server_client_id";
    static final String EXTRA_ID = "id";
    static final String EXTRA_ID_TOKEN = "id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        if (clientId == null || clientId.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(getPackageName().getBytes(StandardCharsets.UTF_8));
            String id = new BigInteger(1, hash).toString().substring(0, 21);
            long now = System.currentTimeMillis() / 1000;
            String payload = new JSONObject().put("iss", "https://accounts.google.com").put("aud", clientId)
                    .put("sub", id).put("iat", now).put("exp", now + 3600).toString();
            String idToken = jwtPart("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + jwtPart(payload) + ".";
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_ID_TOKEN, idToken));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String jwtPart(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
