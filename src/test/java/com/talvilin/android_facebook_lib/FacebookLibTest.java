/*
 * Robolectric tests of the facebook orders and the facebook login route, each run on a new
 * UnityHost. Most tests call mj/initSDK first. They then check the immediate reply's code and
 * content, the entries in AppEventsLogger.events, or an error pushed to onMJPhoneError.
 */
package com.talvilin.android_facebook_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** facebook/*: through MainActivity.unityCallFunc, reading what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        // This static flag lives across tests in the same process. Clearing it before start makes
        // each test begin with facebook uninitialised, so the 60102 refusal can be seen.
        MJSDK_FacebookLib_InitDealer.isThirdInit = false;
        host = UnityHost.start();
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    private void initSdk()
    {
        // optInt returns 0 when "code" is missing, so a malformed reply fails the assertion
        // instead of throwing.
        assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
    }

    @Test
    public void userInfoRefusesBeforeInitThenRepliesTheAccount() throws Exception
    {
        // Before mj/initSDK the order is refused with 60102. After it, the reply carries an access
        // token and a user id.
        assertEquals(60102, host.call("facebook", "userInfo", 2, "{}").optInt("code"));
        initSdk();
        JSONObject r = host.call("facebook", "userInfo", 3, "{}");
        assertEquals(200, r.optInt("code"));
        assertTrue(r.getJSONObject("content").getString("access_token").startsWith("EAA"));
        assertFalse(r.getJSONObject("content").getString("user_id").isEmpty());
    }

    @Test
    public void withoutAppIdInitReports60101()
    {
        // This is the package's live meta-data Bundle, so removing the key affects the next
        // initSDK.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        // The old value is kept so that finally can put it back for later tests.
        String appId = meta.getString("facebook_app_id");
        meta.remove("facebook_app_id");
        try {
            // Index of the first message this test can produce, so that waitMessage ignores errors
            // pushed earlier.
            int from = UnityPlayer.messages.size();
            initSdk();
            // initSdk still gets 200, and the missing id is reported separately as 60101 on
            // onMJPhoneError. Facebook orders then remain refused with 60102.
            assertNotNull(host.waitMessage("onMJPhoneError", "60101", from, 1000));
            assertEquals(60102, host.call("facebook", "customEvent", 2, "{\"event_key\":\"level_up\"}").optInt("code"));
        } finally {
            meta.putString("facebook_app_id", appId);
        }
    }

    @Test
    public void eventsAreLogged()
    {
        initSdk();
        assertEquals(200, host.call("facebook", "customEvent", 2, "{\"event_key\":\"level_up\",\"level\":\"3\"}").optInt("code"));
        // Logged events are the name followed by {key=value} text, which is why the check uses
        // contains.
        assertTrue(AppEventsLogger.events.stream().anyMatch(e -> e.startsWith("level_up {") && e.contains("level=3")));
        // first_purchase is refused as a custom event name with 60106.
        assertEquals(60106, host.call("facebook", "customEvent", 3, "{\"event_key\":\"first_purchase\"}").optInt("code"));
        assertEquals(200, host.call("facebook", "purchaseEvent", 4, "{\"revenue\":\"6.00\",\"currency\":\"USD\",\"app_order_id\":\"a1\","
                + "\"mj_order_id\":\"m1\",\"goods_id\":\"600\",\"server_id\":\"1\"}").optInt("code"));
        // Revenue "6.00" appears as _valueToSum=6.0, which shows it was parsed as a number, and
        // the currency appears as fb_currency.
        assertTrue(AppEventsLogger.events.stream().anyMatch(e -> e.startsWith("fb_mobile_purchase {") && e.contains("_valueToSum=6.0") && e.contains("fb_currency=USD")));
        // An empty revenue string is rejected with 60105.
        assertEquals(60105, host.call("facebook", "purchaseEvent", 5, "{\"revenue\":\"\",\"currency\":\"USD\",\"app_order_id\":\"a1\","
                + "\"mj_order_id\":\"m1\",\"goods_id\":\"600\",\"server_id\":\"1\"}").optInt("code"));
    }

    @Test
    public void shareLinkReportsThePost() throws Exception
    {
        initSdk();
        JSONObject r = host.call("facebook", "shareLink", 2, "{\"link_url\":\"https://example.com/game\"}");
        assertEquals(200, r.optInt("code"));
        assertFalse(r.getJSONObject("content").getString("post_id").isEmpty());
    }

    @Test
    public void shareImgAsksForStorageThenSharesThePhoto() throws Exception
    {
        initSdk();
        File img = File.createTempFile("share", ".png");
        // The file holds only the first four bytes of a PNG signature. The test relies on the file
        // existing at img_path, not on it being a full image.
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Storage permission is denied first, so the share has to go through the permission
        // request before it replies with a post_id.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject r = host.call("facebook", "shareImg", 2, "{\"img_path\":\"" + img.getPath() + "\"}");
        assertEquals(200, r.optInt("code"));
        assertFalse(r.getJSONObject("content").getString("post_id").isEmpty());
    }

    @Test
    public void userLoginEndsInServerLogin() throws Exception
    {
        initSdk();
        // Login goes through mj/userLogin, with mainOrder set to facebook and params passed as an
        // escaped JSON string.
        JSONObject r = host.call("mj", "userLogin", 2, "{\"mainOrder\":\"facebook\",\"params\":\"{}\"}");
        assertEquals(200, r.optInt("code"));
        assertFalse(r.getJSONObject("content").getString("token").isEmpty());
        // Success means a token and a bind list whose first entry has type facebook.
        assertEquals("facebook", r.getJSONObject("content").getJSONArray("bind").getJSONObject(0).getString("type"));
    }
}
