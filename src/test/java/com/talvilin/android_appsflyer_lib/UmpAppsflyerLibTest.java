/*
 * Robolectric tests of the ump and appsflyer orders, called through UnityHost after the startup
 * "complete" push. Each test checks the immediate reply and, for events, the last entry in
 * AppsFlyerLib.getInstance().events. An entry is the event name, a space, then the values as JSON.
 */
package com.talvilin.android_appsflyer_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.talvilin.mjsdk_unity.UnityHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The UMP and AppsFlyer jobs after the start (consent gathered, AppsFlyer started by UMP).
 */
@RunWith(RobolectricTestRunner.class)
public class UmpAppsflyerLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
        // UMP starts the SDKs once the consent is gathered
        host.waitMessage("onRecMJPhoneMsg", "\"complete\"", 0, UnityHost.WAIT_MS);
        // The pump lets the SDK start-up work queued after that push finish before a test calls
        // in.
        host.pump(200);
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    private String lastEvent()
    {
        java.util.List<String> events = AppsFlyerLib.getInstance().events;
        // Returns "" when nothing was logged, so startsWith fails cleanly instead of get(-1)
        // throwing.
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }

    @Test
    public void umpIsPrivacyAnswersTheRequirement() throws Exception
    {
        JSONObject r = host.call("ump", "isPrivacy", 1, "{}");
        // A reply with code 200 means the order was dispatched and answered synchronously.
        assertEquals(200, r.getInt("code"));
        // the manifest asks for the EEA debug geography, where privacy options are required
        assertEquals("true", r.getString("content"));
    }

    @Test
    public void umpShowOpensThePrivacyOptionsForm() throws Exception
    {
        JSONObject r = host.call("ump", "show", 2, "{}");
        assertEquals(200, r.getInt("code"));
        // Only the immediate acknowledgement is checked. The test does not wait for the form's own
        // result.
        assertEquals("请求 ump_show Suc", r.getString("content"));
    }

    @Test
    public void uidStaysTheSameForTheInstall() throws Exception
    {
        String uid = host.call("appsflyer", "uid", 3, "{}").getString("content");
        assertFalse(uid.isEmpty());
        // Two calls with different callbackIds must return the same non-empty id, which shows the
        // id is kept rather than regenerated on each call.
        assertEquals(uid, host.call("appsflyer", "uid", 4, "{}").getString("content"));
    }

    @Test
    public void customEventIsLogged() throws Exception
    {
        // The fields other than event_key become the event values.
        JSONObject r = host.call("appsflyer", "customEvent", 5, "{\"event_key\":\"level_up\",\"uid\":\"u7\",\"lv\":3}");
        assertEquals("customEvent Suc", r.getString("content"));
        // lastEvent() is also passed as the failure message, so a mismatch shows what was actually
        // logged.
        assertTrue(lastEvent(), lastEvent().startsWith("level_up "));
        JSONObject values = new JSONObject(lastEvent().substring("level_up ".length()));
        // lv was sent as the number 3 but is read back with getString as "3".
        assertEquals("3", values.getString("lv"));
    }

    @Test
    public void purchaseEventIsLoggedAsAfPurchase() throws Exception
    {
        JSONObject r = host.call("appsflyer", "purchaseEvent", 6, "{\"app_order_id\":\"a1\",\"revenue\":\"0.99\",\"currency\":\"USD\",\"mj_order_id\":\"m1\",\"goods_id\":\"g1\",\"server_id\":\"s1\"}");
        assertEquals("purchaseEvent Suc", r.getString("content"));
        // Purchase fields are renamed: revenue is stored as af_revenue, and goods_id sits under
        // mj_param_3 inside the JSON string held by af_content.
        JSONObject values = new JSONObject(lastEvent().substring("af_purchase ".length()));
        assertEquals("0.99", values.getString("af_revenue"));
        assertEquals("g1", new JSONObject(values.getString("af_content")).getString("mj_param_3"));
    }

    @Test
    public void missingFieldsGet10102AndPurchaseNamesGet60304() throws Exception
    {
        // A missing event_key or a missing set of purchase fields gives 10102. Sending
        // first_purchase as a custom event name gives 60304.
        assertEquals(10102, host.call("appsflyer", "customEvent", 7, "{\"lv\":3}").getInt("code"));
        assertEquals(10102, host.call("appsflyer", "purchaseEvent", 8, "{\"revenue\":\"1\"}").getInt("code"));
        assertEquals(60304, host.call("appsflyer", "customEvent", 9, "{\"event_key\":\"first_purchase\"}").getInt("code"));
    }
}
