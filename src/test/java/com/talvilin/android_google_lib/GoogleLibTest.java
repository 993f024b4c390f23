/*
 * Exercises the google handlers through UnityHost after an mj/initSDK call, with PlayBillingPaid
 * deciding whether a purchase flow ends paid. Sign-in is checked by decoding the returned token's
 * payload, and pricing and store country are checked through the reply content. A paid order is
 * followed from inAppPurchases through queryPurchases to delLocalOrder. tearDown puts the static
 * PlayBillingPaid flag and MJSDK_GoogleLib_InitDealer.isCanLogin back to false and true, so one
 * test's setting cannot leak into the next.
 */
package com.talvilin.android_google_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.PlayBillingPaid;
import com.talvilin.mjsdk_unity.UnityHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The google/* handlers through MainActivity.unityCallFunc, with the Play stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLibTest
{
    /**
     * One product pair in the form localProduct reads: the store's id in pay_product_id and the
     * game's id in app_product_id.
     */
    private static final String GEM60 = "{\"pay_product_id\":\"com.talvilin.dream2.gem60\",\"app_product_id\":\"gem60\"}";

    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
        assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
        // billing connects meanwhile
        host.pump(300);
    }

    @After
    public void tearDown()
    {
        PlayBillingPaid.set(false);
        MJSDK_GoogleLib_InitDealer.isCanLogin = true;
        host.stop();
    }

    @Test
    public void userInfoSignsInWithTheServerClientIdAndRefusesWithoutIt() throws Exception
    {
        JSONObject account = host.call("google", "userInfo", 2, "").getJSONObject("content");
        // The access token is dot-separated like a JWT; its middle part is URL-safe Base64 JSON,
        // whose aud must be the server client id and whose sub must equal the userID returned
        // alongside it.
        String payload = new String(Base64.decode(account.getString("accessToken").split("\\.")[1], Base64.URL_SAFE));
        assertEquals("mjsdk-dream2-server.apps.googleusercontent.com", new JSONObject(payload).getString("aud"));
        assertEquals(account.getString("userID"), new JSONObject(payload).getString("sub"));

        // With isCanLogin cleared, the same call is refused with 50205; tearDown sets the flag
        // back to true.
        MJSDK_GoogleLib_InitDealer.isCanLogin = false;
        assertEquals(50205, host.call("google", "userInfo", 3, "").optInt("code"));
    }

    @Test
    public void storefrontAnswersTheStoreCountry()
    {
        JSONObject r = host.call("google", "storefront", 2, "");
        assertEquals(200, r.optInt("code"));
        // Only the length is checked, a two-letter code, so any country the store reports passes.
        assertEquals(2, r.optString("content").length());
    }

    @Test
    public void appReviewCompletes()
    {
        assertEquals("appReview OnComplete", host.call("google", "appReview", 2, "").optString("content"));
    }

    @Test
    public void localProductAnswersStorePricesAndRefusesAPairWithoutStoreId() throws Exception
    {
        JSONObject p = host.call("google", "localProduct", 2, "[" + GEM60 + "]").getJSONObject("content").getJSONArray("product").getJSONObject(0);
        assertEquals("gem60", p.getString("app_product_id"));
        assertEquals("0.99", p.getString("price"));
        assertEquals("$0.99", p.getString("formattedPrice"));
        // A pair that lacks pay_product_id is refused with 50202 rather than skipped.
        assertEquals(50202, host.call("google", "localProduct", 3, "[{\"app_product_id\":\"gem60\"}]").optInt("code"));
    }

    @Test
    public void inAppPurchasesEndsUnpaidAndRefusesAnOrderWithoutProduct()
    {
        // PlayBillingPaid is false here, so the flow ends unpaid with 50207; an order without
        // product_id is refused with 10102 instead.
        assertEquals(50207, host.call("google", "inAppPurchases", 2, "{\"product_id\":\"com.talvilin.dream2.gem60\",\"order_id\":\"A1\"}").optInt("code"));
        assertEquals(10102, host.call("google", "inAppPurchases", 3, "{\"order_id\":\"A1\"}").optInt("code"));
    }

    @Test
    public void paidPurchaseIsConsumedKeptAsLocalOrderAndDeletedOnce() throws Exception
    {
        // From here on every purchase flow ends paid, until tearDown clears the flag.
        PlayBillingPaid.set(true);
        JSONObject paid = host.call("google", "inAppPurchases", 2,
                "{\"product_id\":\"com.talvilin.dream2.gem60\",\"order_id\":\"A2\",\"extension\":\"ext\"}").getJSONObject("content");
        assertEquals("A2", paid.getString("order_id"));
        assertEquals("ext", paid.getString("extension"));
        assertEquals("0.99", paid.getString("payment"));
        assertTrue(paid.getString("json_data").contains("\"obfuscatedAccountId\":\"A2\""));

        // consumed: no longer owned
        assertEquals(0, host.call("google", "queryPurchases", 3, "").getJSONObject("content").getJSONArray("purchases").length());
        assertEquals(200, host.call("google", "delLocalOrder", 4, "A2").optInt("code"));
        // Deleting the same order a second time gets 50204, which shows the first call removed the
        // local order.
        assertEquals(50204, host.call("google", "delLocalOrder", 5, "A2").optInt("code"));
        // After deletion, the order id appears nowhere in the queryPurchases content.
        assertFalse(host.call("google", "queryPurchases", 6, "").optString("content").contains("A2"));
    }
}
