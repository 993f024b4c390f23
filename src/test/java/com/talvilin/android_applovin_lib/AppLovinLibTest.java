/*
 * Robolectric tests that drive the maxAd orders through a started UnityHost. setUp resets three
 * static fields by reflection, then waits for the startup's "complete" push. Each test calls an
 * order with its own callbackId. It then reads the statuses or error codes that reached
 * MJSDK.ReceivePlatformReceipt for that id, or it inspects the content view and dialogs.
 */
package com.talvilin.android_applovin_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The maxAd jobs after the start (MAX started by UMP).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinLibTest
{
    private UnityHost host;

    @Before
    public void setUp() throws Exception
    {
        // MAX starts once per process and keeps the activity it started with: let it start with this test's
        for (Object[] f : new Object[][]{{MaxMgr.class, "bInit", false}, {MJSDK_AndroidAppLovinLib_InitDealer.class, "isInitSdk", false}, {AppLovinSdk.class, "instance", null}}) {
            // Each row holds a class, a static field name and a reset value. setAccessible reaches
            // private fields, and the null receiver works because all three fields are static.
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, f[2]);
        }
        host = UnityHost.start();
        // Blocks for up to WAIT_MS until an onRecMJPhoneMsg message containing "complete" appears,
        // searching from the first recorded message.
        host.waitMessage("onRecMJPhoneMsg", "\"complete\"", 0, UnityHost.WAIT_MS);
        // Pumping here lets the work posted behind that message run before the test starts.
        host.pump(200);
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    /** Each reply to _callbackId after a while: its status, or its error code. */
    private List<String> replies(long _callbackId) throws Exception
    {
        // Pumping first lets asynchronous ad callbacks arrive. The message list is copied before
        // iterating over it.
        host.pump(300);
        List<String> out = new ArrayList<>();
        for (String line : new ArrayList<>(UnityPlayer.messages)) {
            if (line.startsWith("MJSDK.ReceivePlatformReceipt ")) {
                // The JSON payload starts after the first space, which follows the method name.
                JSONObject r = new JSONObject(line.substring(line.indexOf(' ') + 1));
                if (r.getLong("callbackId") == _callbackId) {
                    // A reply with code 200 records content.status, and any other reply records
                    // the code itself, for example ["0","1","3"] or ["70103"].
                    out.add(r.getInt("code") == 200 ? r.getJSONObject("content").getString("status") : String.valueOf(r.getInt("code")));
                }
            }
        }
        return out;
    }

    private MaxAdView adView()
    {
        // Returns the first MaxAdView directly under android.R.id.content, or null if there is
        // none. The banner and MREC tests use this to see whether the ad view is attached.
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MaxAdView) {
                return (MaxAdView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void rewardedLoadsShowsRewardsAndCloses() throws Exception
    {
        host.call("maxAd", "rewarded", 1, "{\"ad_id\":\"rw\"}");
        // The list is compared in order, so a reordered or duplicated status makes the test fail.
        assertEquals(List.of("0", "1", "21", "3"), replies(1));
    }

    @Test
    public void rewardedPreloadLoadsForTheNextShow() throws Exception
    {
        host.call("maxAd", "rewarded", 2, "{\"ad_id\":\"rw\",\"preload\":true}");
        // With preload set to true, only status 9 is sent for this id.
        assertEquals(List.of("9"), replies(2));
        // the preloaded ad is ready: shown at once, with no load status
        host.call("maxAd", "rewarded", 3, "{\"ad_id\":\"rw\"}");
        assertEquals(List.of("1", "21", "3"), replies(3));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception
    {
        host.call("maxAd", "interstitial", 4, "{\"ad_id\":\"in\"}");
        // Unlike the rewarded case, no 21 arrives between 1 and 3.
        assertEquals(List.of("0", "1", "3"), replies(4));
    }

    @Test
    public void bannerShowsUntilCloseBanner() throws Exception
    {
        host.call("maxAd", "banner", 5, "{\"ad_id\":\"bn\"}");
        // The banner's statuses end at 1, and its view stays attached until closeBanner is called.
        assertEquals(List.of("0", "1"), replies(5));
        assertEquals("bn", adView().getAdUnitId());
        host.call("maxAd", "closeBanner", 0, "{}");
        assertNull(adView());
    }

    @Test
    public void mrecShowsUntilCloseMrec() throws Exception
    {
        host.call("maxAd", "mrec", 6, "{\"ad_id\":\"mr\"}");
        assertEquals(List.of("0", "1"), replies(6));
        assertEquals("mr", adView().getAdUnitId());
        host.call("maxAd", "closeMREC", 0, "{}");
        assertNull(adView());
    }

    @Test
    public void mediationDebuggerOpens() throws Exception
    {
        host.call("maxAd", "mediationDebugger", 0, "{}");
        host.pump(200);
        // Checks only that the latest AlertDialog is showing after the pump, not what it contains.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void setCreativeDebuggerSwitchesIt() throws Exception
    {
        // The immediate reply's content is plain text. The flag is then read back from the
        // AppLovinSdk settings.
        assertEquals("open CreativeDebugger", host.call("maxAd", "setCreativeDebugger", 7, "{\"enabled\":true}").getString("content"));
        assertTrue(AppLovinSdk.getInstance(host.activity).getSettings().isCreativeDebuggerEnabled());
    }

    @Test
    public void failedLoadIsRetriedAsAskedAndEachFailureReported() throws Exception
    {
        // An empty ad_id fails to load. With retry_attempt set to 1, 70103 is reported twice, once
        // for the first load and once for the retry.
        host.call("maxAd", "banner", 8, "{\"ad_id\":\"\",\"retry_attempt\":1}");
        assertEquals(List.of("70103", "70103"), replies(8));
    }

    @Test
    public void missingAdIdGets10102AndBadJsonGets10100() throws Exception
    {
        // A missing required field (ad_id, or enabled for setCreativeDebugger) gives 10102. The
        // truncated "{" cannot be parsed and gives 10100.
        assertEquals(10102, host.call("maxAd", "mrec", 9, "{}").getInt("code"));
        assertEquals(10102, host.call("maxAd", "setCreativeDebugger", 10, "{}").getInt("code"));
        assertEquals(10100, host.call("maxAd", "rewarded", 11, "{").getInt("code"));
    }
}
