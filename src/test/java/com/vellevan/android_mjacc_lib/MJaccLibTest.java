/*
 * Checks the mjacc account flow through UnityHost. host.comeBackWith is the intent the app gets
 * back after launching the account page, and pageReturns builds that intent in the shape of the
 * page's return. The tests cover a returned account, a closed or failing page, a missing
 * MJacc_secret at init, and a userLogin routed through mjacc that ends with a token.
 */
package com.vellevan.android_mjacc_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** mjacc/userInfo: the account page opens in the browser and returns as a VIEW intent. */
@RunWith(RobolectricTestRunner.class)
public class MJaccLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    private static Intent pageReturns(int _webCode, String _result) throws Exception
    {
        String login = new JSONObject().put("web_code", _webCode)
                .put("data", new JSONObject().put("result", new JSONObject(_result)).toString()).toString();
        return new Intent(Intent.ACTION_VIEW, Uri.parse("mjsdk://mjacc?mjacc_login=" + Uri.encode(login)));
    }

    @Test
    public void userInfoRepliesTheAccountThePageReturns() throws Exception
    {
        host.comeBackWith = pageReturns(1, "{\"user_id\":\"mjacc10086\"}");
        JSONObject r = host.call("mjacc", "userInfo", 1, "{\"lan\":\"en\",\"nick\":\"梦加\"}");
        assertEquals(200, r.optInt("code"));
        assertEquals("mjacc10086", r.getJSONObject("content").getString("user_id"));
        // the page gets the request's text as it was sent
        String data = host.started.get(host.started.size() - 1).getData().getQueryParameter("data");
        assertEquals("梦加", new JSONObject(new String(Base64.decode(data, Base64.NO_WRAP), "UTF-8")).getString("nick"));
    }

    @Test
    public void pageClosedOrFailingGetsItsCode() throws Exception
    {
        // With no comeBackWith set, the call ends with 40703, while a page return with web_code 0
        // gives 40704.
        assertEquals(40703, host.call("mjacc", "userInfo", 1, "{}").optInt("code"));
        host.comeBackWith = pageReturns(0, "{}");
        assertEquals(40704, host.call("mjacc", "userInfo", 2, "{}").optInt("code"));
        // the failed call is answered once: a later return to the app says nothing more to it
        int from = UnityPlayer.messages.size();
        // Pausing and resuming simulates a second return to the app; waitReply for callbackId 2
        // from the current message count must find nothing within 300 ms.
        host.controller.pause().resume();
        assertNull(host.waitReply(2, from, 300));
        // a return to the app that is not the page's (no mjacc_login) ends the call as closed
        host.comeBackWith = new Intent(Intent.ACTION_VIEW, Uri.parse("mjsdk://mjacc?from=push"));
        assertEquals(40703, host.call("mjacc", "userInfo", 3, "{}").optInt("code"));
    }

    @Test
    public void withoutSecretInitReports40701()
    {
        // The manifest metaData is reached through Robolectric's shadow PackageManager and edited
        // in place; the finally block puts the secret back for later tests.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        String secret = meta.getString("MJacc_secret");
        meta.remove("MJacc_secret");
        try {
            int from = UnityPlayer.messages.size();
            // Init still replies 200, and the missing secret shows up only as a 40701
            // onMJPhoneError message sent after the index in from.
            assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
            assertNotNull(host.waitMessage("onMJPhoneError", "40701", from, 1000));
        } finally {
            meta.putString("MJacc_secret", secret);
        }
    }

    @Test
    public void userLoginEndsInServerLogin() throws Exception
    {
        host.comeBackWith = pageReturns(1, "{\"user_id\":\"mjacc10086\"}");
        // The params and thirdSDKArg fields are JSON strings, as in the args of other calls. The
        // reply must carry a non-empty token and a bind list whose first entry has type mj.
        JSONObject r = host.call("mj", "userLogin", 2, "{\"mainOrder\":\"mjacc\",\"params\":\"{}\",\"thirdSDKArg\":\"{}\"}");
        assertEquals(200, r.optInt("code"));
        assertFalse(r.getJSONObject("content").getString("token").isEmpty());
        assertEquals("mj", r.getJSONObject("content").getJSONArray("bind").getJSONObject(0).getString("type"));
    }
}
