/*
 * Tests the mj orders end to end, together with some google and order orders, against the SDK
 * server that UnityHost starts. setUp initialises the SDK before each test and lets its posted
 * work run, so every test starts from an initialised SDK. The helpers login and pay build the
 * nested JSON args, where inner objects travel as strings. tearDown turns PlayBillingPaid back off
 * so a paid purchase never carries into the next test. One test stops and restarts the host to
 * check that a pending order is verified at the next start.
 */
package com.talvilin.mjsdk_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PlayBillingPaid;
import com.talvilin.mjsdk_unity.UnityHost;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mj/* flows through MainActivity.unityCallFunc, with the google channel and the SDK server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
        assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
        // Gives work that initSDK posted 300 ms to finish before the test sends its own orders.
        host.pump(300);
    }

    @After
    public void tearDown()
    {
        PlayBillingPaid.set(false);
        host.stop();
    }

    private JSONObject login(long _callbackId, String _channel) throws Exception
    {
        // Returns only the content of the reply, and fails with a JSONException when the reply has
        // none, for example on an error code.
        return host.call("mj", "userLogin", _callbackId, "{\"mainOrder\":\"" + _channel + "\",\"params\":\"{}\"}").getJSONObject("content");
    }

    private static String pay(String _productId, String _token) throws Exception
    {
        // productInfo is a JSON string inside the outer message; token is the user token from an
        // earlier login, and may be empty.
        String product = new JSONObject().put("product_id", _productId).put("product_name", "330 Gems").put("token", _token).toString();
        return new JSONObject().put("mainOrder", "google").put("productInfo", product).toString();
    }

    @Test
    public void userLoginWithGuestAndGoogleEndsInServerLogin() throws Exception
    {
        JSONObject guest = login(2, "guest");
        JSONObject google = login(3, "google");
        // A guest login and a google login must give different users.
        assertNotEquals(guest.getString("user_id"), google.getString("user_id"));
        assertTrue(google.getString("token").length() > 0);
        assertTrue(google.getJSONArray("bind").toString().contains("google"));
        // Without params the login is refused with 10100.
        assertEquals(10100, host.call("mj", "userLogin", 4, "{\"mainOrder\":\"guest\"}").optInt("code"));
    }

    @Test
    public void accountLoginAnswersTheAccountToken() throws Exception
    {
        assertEquals("google", host.call("mj", "accountLogin", 2, "{\"mainOrder\":\"google\"}").getJSONObject("content").getString("account_type"));
    }

    @Test
    public void userBindUnbindsAndBindsTheGoogleAccount() throws Exception
    {
        // isBind "0" unbinds and "1" binds google to the user whose token is filled in.
        String bind = "{\"mainOrder\":\"google\",\"isBind\":\"%s\",\"token\":\"%s\"}";
        String googleUser = login(2, "google").getString("token");
        // Unbinding google from the google user's own account leaves a content that no longer
        // mentions google.
        assertFalse(host.call("mj", "userBind", 3, String.format(bind, "0", googleUser)).getJSONObject("content").toString().contains("google"));
        String guestUser = login(4, "guest").getString("token");
        // Binding google to a fresh guest adds it, and the next call removes it again.
        assertTrue(host.call("mj", "userBind", 5, String.format(bind, "1", guestUser)).getJSONObject("content").toString().contains("google"));
        assertFalse(host.call("mj", "userBind", 6, String.format(bind, "0", guestUser)).getJSONObject("content").toString().contains("google"));
    }

    @Test
    public void userDelDeletesAndCloses() throws Exception
    {
        // The same token is used with isdel "1" and then "0", which must give del_status 1 and
        // then 0.
        String del = "{\"token\":\"" + login(2, "guest").getString("token") + "\",\"isdel\":\"";
        assertEquals(1, host.call("mj", "userDel", 3, del + "1\"}").getJSONObject("content").getInt("del_status"));
        assertEquals(0, host.call("mj", "userDel", 4, del + "0\"}").getJSONObject("content").getInt("del_status"));
    }

    @Test
    public void localProductAnswersTheServerListWithStorePrices() throws Exception
    {
        // The channel type is itself a JSON string, and the test reads the second product of the
        // list.
        JSONObject p = host.call("mj", "localProduct", 2, "{\"mainOrder\":\"google\",\"channle_type\":\"{\\\"channle_type\\\":\\\"google\\\"}\"}")
                .getJSONObject("content").getJSONArray("product").getJSONObject(1);
        assertEquals("gem_330", p.getString("app_product_id"));
        assertEquals("$4.99", p.getString("formattedPrice"));
    }

    @Test
    public void payEndsUnpaidWithTheCancelCode() throws Exception
    {
        // With PlayBillingPaid off the purchase does not end paid, and pay replies 50207.
        assertEquals(50207, host.call("mj", "pay", 2, pay("com.talvilin.dream2.gem330", login(3, "google").getString("token"))).optInt("code"));
        // Without productInfo the order is refused with 10100.
        assertEquals(10100, host.call("mj", "pay", 4, "{\"mainOrder\":\"google\"}").optInt("code"));
    }

    @Test
    public void paidPayIsVerifiedAndTheLocalOrderDeleted() throws Exception
    {
        // From here the billing flow ends paid, so pay goes on to server verification.
        PlayBillingPaid.set(true);
        JSONObject verified = host.call("mj", "pay", 2, pay("com.talvilin.dream2.gem330", login(3, "google").getString("token"))).getJSONObject("content");
        assertEquals("1", verified.getString("verify_result"));
        // The payment must come back as 4.99, compared with a tolerance of 1e-9 because it is read
        // as a double.
        assertEquals(4.99, verified.getDouble("payment"), 1e-9);
        // Deleting the verified order's local record afterwards answers 50204, the same code
        // expected in anUnverifiedPaidOrderIsVerifiedAtTheNextStart after its order was verified.
        assertEquals(50204, host.call("google", "delLocalOrder", 4, verified.getString("order_id")).optInt("code"));
    }

    @Test
    public void anUnverifiedPaidOrderIsVerifiedAtTheNextStart() throws Exception
    {
        PlayBillingPaid.set(true);
        // The order is created straight from productInfo with an empty token, and its content is
        // then used as the purchase args.
        JSONObject order = host.call("order", "createOrder", 2, new JSONObject(pay("com.talvilin.dream2.gem60", "")).getString("productInfo")).getJSONObject("content");
        String orderId = order.getString("order_id");
        // paid and consumed, but not sent for verification
        assertEquals(200, host.call("google", "inAppPurchases", 3, order.toString()).optInt("code"));
        String restore = "{\"order_id\":\"" + orderId + "\"}";
        assertEquals(30305, host.call("order", "verifyRestore", 4, restore).optInt("code"));

        // A new host clears the SDK's statics and starts a new MainActivity. Whatever holds the
        // unverified order survives this, since the next start must find it.
        host.stop();
        host = UnityHost.start();
        host.call("mj", "initSDK", 5, "{}");
        // Verification at start is asynchronous, so the test asks again every 200 ms of pumping
        // for up to 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        int code;
        while ((code = host.call("order", "verifyRestore", 6, restore).optInt("code")) != 200 && System.currentTimeMillis() < end) {
            host.pump(200);
        }
        assertEquals(200, code);
        assertEquals(50204, host.call("google", "delLocalOrder", 7, orderId).optInt("code"));
    }

    @Test
    public void thirdUserInfoFillsTheCacheThatFromCacheAnswers() throws Exception
    {
        // Before any thirdUserInfo the cache has nothing for facebook, and the reply is 999002.
        assertEquals(999002, host.call("mj", "thirdUserInfoFromCache", 2, "{\"mainOrder\":\"facebook\"}").optInt("code"));
        JSONObject account = host.call("mj", "thirdUserInfo", 3, "{\"mainOrder\":\"google\"}").getJSONObject("content");
        JSONObject cached = host.call("mj", "thirdUserInfoFromCache", 4, "{\"mainOrder\":\"google\"}").getJSONObject("content");
        // thirdUserInfo stores the account, so the cached copy must hold the same userID.
        assertEquals(account.getString("userID"), cached.getString("userID"));
        // Without mainOrder the request is refused with 10100.
        assertEquals(10100, host.call("mj", "thirdUserInfo", 5, "{}").optInt("code"));
    }

    @Test
    public void appReviewAndStorefrontReachTheChannel()
    {
        assertEquals("appReview OnComplete", host.call("mj", "appReview", 2, "{\"mainOrder\":\"google\"}").optString("content"));
        assertEquals(200, host.call("mj", "storefront", 3, "{\"mainOrder\":\"google\"}").optInt("code"));
    }

    @Test
    public void thirdEventsReachTheChannelsEventHandlers()
    {
        for (String sub : new String[]{"customEvent", "purchaseEvent"}) {
            // Two dealers are registered under main order "tracker" on the dispatcher that
            // resetSdk rebuilds at each start. Each answers with its own sub order and the message
            // it got, so the reply shows which handler was reached and with what.
            MJSDK_MsgDispather.getInstance().regSubDealer(new _AMJSDK_MsgSubDealer() {
                public String getMainOrderStr() { return "tracker"; }
                public String getSubOrderStr() { return sub; }
                public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) { _commiter.commitCallbackMsg(sub + ":" + _msg); }
            });
        }
        String event = "{\"mainOrder\":\"tracker\",\"eventValue\":\"level_up\"}";
        // thirdCustomEvent must pass eventValue on to tracker/customEvent, and thirdPurchaseEvent
        // to tracker/purchaseEvent.
        assertEquals("customEvent:level_up", host.call("mj", "thirdCustomEvent", 2, event).optString("content"));
        assertEquals("purchaseEvent:level_up", host.call("mj", "thirdPurchaseEvent", 3, event).optString("content"));
    }

    @Test
    public void transactionIdNeedsAChannelServingIt()
    {
        // With a pay_type the google channel answers 10003; without one the request is refused
        // with 10100.
        assertEquals(10003, host.call("mj", "transactionId", 2, "{\"mainOrder\":\"google\",\"pay_type\":\"1\"}").optInt("code"));
        assertEquals(10100, host.call("mj", "transactionId", 3, "{\"mainOrder\":\"google\"}").optInt("code"));
    }
}
