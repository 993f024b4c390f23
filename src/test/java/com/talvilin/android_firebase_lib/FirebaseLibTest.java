/*
 * Robolectric tests of the firebase orders, each made after UnityHost's startup "complete" push.
 * Each test checks the immediate reply and then the last item recorded on the FirebaseAnalytics or
 * FirebaseCrashlytics instance.
 */
package com.talvilin.android_firebase_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvilin.mjsdk_unity.UnityHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Firebase jobs after the start (Firebase started by UMP).
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
        // UMP starts the SDKs once the consent is gathered
        host.waitMessage("onRecMJPhoneMsg", "\"complete\"", 0, UnityHost.WAIT_MS);
        // The pump lets the start-up work queued after that push finish before a test calls in.
        host.pump(200);
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    private static String last(List<?> _list)
    {
        // Returns "" for an empty list, so an assertion fails with a message instead of an index
        // exception.
        return _list.isEmpty() ? "" : String.valueOf(_list.get(_list.size() - 1));
    }

    @Test
    public void customEventIsLogged() throws Exception
    {
        assertEquals("customEvent Suc", host.call("firebase", "customEvent", 1, "{\"event_key\":\"level_up\",\"lv\":3}").getString("content"));
        String event = last(FirebaseAnalytics.getInstance(host.activity).events);
        // Analytics events are recorded as the name, a space, then key=value text, so the number 3
        // shows up as lv=3.
        assertTrue(event, event.startsWith("level_up ") && event.contains("lv=3"));
    }

    @Test
    public void purchaseEventIsLogged() throws Exception
    {
        assertEquals("purchaseEvent Suc", host.call("firebase", "purchaseEvent", 2, "{\"app_order_id\":\"a1\",\"revenue\":\"0.99\",\"currency\":\"USD\",\"mj_order_id\":\"m1\",\"goods_id\":\"g1\",\"server_id\":\"s1\"}").getString("content"));
        String event = last(FirebaseAnalytics.getInstance(host.activity).events);
        // A purchase is logged under the event name purchase, and goods_id is kept as a parameter.
        assertTrue(event, event.startsWith("purchase ") && event.contains("goods_id=g1"));
    }

    @Test
    public void setUserIdSetsTheCrashlyticsUser() throws Exception
    {
        assertEquals(200, host.call("firebase", "setUserId", 3, "{\"user_id\":\"u7\"}").getInt("code"));
        // The Crashlytics user id must equal the given user_id exactly.
        assertEquals("u7", FirebaseCrashlytics.getInstance().userId);
    }

    @Test
    public void setCustomKeySetsTheKey() throws Exception
    {
        assertEquals(200, host.call("firebase", "setCustomKey", 4, "{\"key\":\"server\",\"value\":\"s1\"}").getInt("code"));
        // value is stored under key in the Crashlytics key map.
        assertEquals("s1", FirebaseCrashlytics.getInstance().keys.get("server"));
    }

    @Test
    public void customLogIsLogged() throws Exception
    {
        assertEquals(200, host.call("firebase", "customLog", 5, "{\"content\":\"entered shop\"}").getInt("code"));
        assertEquals("entered shop", last(FirebaseCrashlytics.getInstance().logs));
    }

    @Test
    public void customExcIsRecordedWithItsOneFrameTrace() throws Exception
    {
        assertEquals(200, host.call("firebase", "customExc", 6, "{\"content\":\"shop_crash\"}").getInt("code"));
        List<Throwable> exceptions = FirebaseCrashlytics.getInstance().exceptions;
        // The most recently recorded Throwable is the one this call produced.
        Throwable t = exceptions.get(exceptions.size() - 1);
        assertEquals("shop_crash", t.getMessage());
        // Its message and the method name of its first stack frame are both the content text.
        assertEquals("shop_crash", t.getStackTrace()[0].getMethodName());
    }

    @Test
    public void missingFieldsGet10102AndBadJsonGets10100() throws Exception
    {
        // setCustomKey without value, setUserId without user_id and customEvent without event_key
        // each give 10102. Text that is not JSON gives 10100.
        assertEquals(10102, host.call("firebase", "setCustomKey", 7, "{\"key\":\"server\"}").getInt("code"));
        assertEquals(10102, host.call("firebase", "setUserId", 8, "{}").getInt("code"));
        assertEquals(10102, host.call("firebase", "customEvent", 9, "{}").getInt("code"));
        assertEquals(10100, host.call("firebase", "customLog", 10, "not json").getInt("code"));
    }
}
