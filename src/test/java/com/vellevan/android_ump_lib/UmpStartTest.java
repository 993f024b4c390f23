package com.vellevan.android_ump_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.talvilin.mjsdk_unity.UnityHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start while the consent form is up: the SDKs that UMP starts are not up yet. Alone in its
 * class, since the libs keep their started state in statics.
 */
@RunWith(RobolectricTestRunner.class)
public class UmpStartTest
{
    private UnityHost host;

    @After
    public void tearDown()
    {
        host.stop();
    }

    @Test
    public void beforeConsentCallsFailOrCacheThenUmpStartsTheSdks() throws Exception
    {
        host = UnityHost.start(0);
        assertEquals(70105, host.call("maxAd", "interstitial", 1, "{\"ad_id\":\"inter\"}").getInt("code"));
        assertEquals(60202, host.call("firebase", "customLog", 2, "{\"content\":\"x\"}").getInt("code"));
        assertEquals(60304, host.call("appsflyer", "customEvent", 3, "{\"event_key\":\"early_bird\"}").getInt("code"));
        assertTrue(AppsFlyerLib.getInstance().events.isEmpty());

        assertNotNull(host.waitMessage("onRecMJPhoneMsg", "\"complete\"", 0, UnityHost.WAIT_MS));
        // the lifecycle task sends the cached event once AppsFlyer is up
        long end = System.currentTimeMillis() + UnityHost.WAIT_MS;
        while (AppsFlyerLib.getInstance().events.isEmpty() && System.currentTimeMillis() < end) {
            host.pump(100);
        }
        assertTrue(String.valueOf(AppsFlyerLib.getInstance().events), AppsFlyerLib.getInstance().events.get(0).startsWith("early_bird "));
        assertEquals(200, host.call("maxAd", "interstitial", 4, "{\"ad_id\":\"inter\"}").getInt("code"));
        assertEquals(200, host.call("firebase", "customLog", 5, "{\"content\":\"x\"}").getInt("code"));
    }
}
