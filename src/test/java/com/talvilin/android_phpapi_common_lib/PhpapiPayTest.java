package com.talvilin.android_phpapi_common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** order/*, orderVerify/*, subOrderVerify/* through MainActivity.unityCallFunc, the SDK server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class PhpapiPayTest extends PhpapiTestBase
{
    /**
     * Creates a google-channel order for gem_330; callers use its order_id.
     */
    private JSONObject order() throws Exception
    {
        return ok("order", "createOrder", "product_id", "gem_330", "channel_type", "google");
    }

    private String googlePurchase(String _orderId, String _productId)
    {
        return "{\"orderId\":\"GPA." + System.nanoTime() + "\",\"productId\":\"" + _productId + "\",\"obfuscatedAccountId\":\""
                + _orderId + "\",\"purchaseToken\":\"pt-" + System.nanoTime() + "\"}";
    }

    @Test
    public void getProductListsTheChannelsPairs() throws Exception
    {
        // The content is a JSON array encoded as a string, so it is parsed a second time.
        JSONArray list = new JSONArray(call("order", "getProduct", "channel_type", "google").getString("content"));
        assertTrue(list.length() > 0);
        assertFalse(list.getJSONObject(0).getString("pay_product_id").isEmpty());
        assertFalse(list.getJSONObject(0).getString("app_product_id").isEmpty());
    }

    @Test
    public void getSubProduct() throws Exception
    {
        JSONArray list = new JSONArray(call("order", "getSubProduct", "channel_type", "google").getString("content"));
        assertEquals("vip_month", list.getJSONObject(0).getString("app_product_id"));
    }

    @Test
    public void createOrderEchoesTheProduct() throws Exception
    {
        JSONObject r = order();
        assertFalse(r.getString("order_id").isEmpty());
        assertEquals("gem_330", r.getString("product_id"));
        assertEquals("330 Gems", r.getString("product_name"));
        // An unknown product id makes createOrder fail with 30305.
        fails(30305, "order", "createOrder", "product_id", "no_such_product");
    }

    @Test
    public void createSubOrderGivesASubId() throws Exception
    {
        assertFalse(ok("order", "createSubOrder", "product_id", "vip_month").getString("sub_id").isEmpty());
    }

    @Test
    public void orderVerifyGoogle() throws Exception
    {
        String id = order().getString("order_id");
        // The store product com.talvilin.dream2.gem330 matches the order's gem_330, and payment is
        // sent as a number and read back as one.
        JSONObject r = ok("orderVerify", "google", "order_id", id, "payment", 4.99, "payment_code", "USD",
                "json_data", googlePurchase(id, "com.talvilin.dream2.gem330"), "signature", "s");
        assertEquals(id, r.getString("order_id"));
        assertEquals(4.99, r.getDouble("payment"), 1e-9);
        // The same order with a purchase of a different store product, gem60, is refused with
        // 30301.
        fails(30301, "orderVerify", "google", "order_id", id, "payment", 4.99, "json_data", googlePurchase(id, "com.talvilin.dream2.gem60"));
    }

    @Test
    public void orderVerifyGoogleWithoutPayment() throws Exception
    {
        // Without payment or json_data the google verify is refused with 10102.
        fails(10102, "orderVerify", "google", "order_id", order().getString("order_id"));
    }

    @Test
    public void orderVerifyOfAnUnknownOrderFails() throws Exception
    {
        JSONObject r = fails(30301, "orderVerify", "huawei", "order_id", "MJ-unknown", "product_id", "gem_330");
        // The lib's 30301 wraps the server's reply, and the server's code 10051 appears somewhere
        // in its text.
        assertTrue(r.toString().contains("10051"));
    }

    @Test
    public void orderVerifyXiaomi() throws Exception
    {
        String id = order().getString("order_id");
        assertEquals(4.99, ok("orderVerify", "xiaomi", "order_id", id, "payment", 4.99, "product_id", "gem_330").getDouble("payment"), 1e-9);
    }

    // huawei, samsung, amazon, rustore, ruStore: the server verifies each against the order
    @Test
    public void orderVerifyServerChannels() throws Exception
    {
        String id = order().getString("order_id");
        // Both spellings, rustore and ruStore, are tried; each must echo the same order id, and
        // the channel name serves as the failure message.
        for (String channel : new String[]{"huawei", "samsung", "amazon", "rustore", "ruStore"}) {
            assertEquals(channel, id, ok("orderVerify", channel, "order_id", id, "sku_id", "com.talvilin.dream2.gem330").getString("order_id"));
        }
    }

    // alipay, wx, onestore, quick, uc are not verified by the server
    @Test
    public void orderVerifyUnverifiedChannels() throws Exception
    {
        for (String channel : new String[]{"alipay", "wx", "onestore", "quick", "uc"}) {
            // These order ids were never created, yet each reply carries verify_result "1".
            assertEquals(channel, "1", ok("orderVerify", channel, "order_id", "X-" + channel).getString("verify_result"));
        }
    }

    @Test
    public void subOrderVerifyGoogleAndQuery() throws Exception
    {
        String sub = ok("order", "createSubOrder", "product_id", "vip_month").getString("sub_id");
        // The subscription purchase is verified first and then queried by the same sub id and its
        // sku.
        ok("subOrderVerify", "google", "order_id", sub, "json_data", googlePurchase(sub, "com.talvilin.dream2.vip.month"));
        ok("subOrderVerify", "googleQuery", "order_id", sub, "sku_id", "com.talvilin.dream2.vip.month");
        // A subscription id the server never issued is refused with 30301.
        fails(30301, "subOrderVerify", "google", "order_id", "SUB-unknown", "sku_id", "com.talvilin.dream2.vip.month");
    }

    @Test
    public void subOrderVerifyHuawei() throws Exception
    {
        // The subscription order is created for the huawei channel and verified with a huawei
        // product id.
        String sub = ok("order", "createSubOrder", "product_id", "vip_month", "channel_type", "huawei").getString("sub_id");
        ok("subOrderVerify", "huawei", "order_id", sub, "product_id", "dream2_vip_month_hw");
    }

    @Test
    public void verifyRestoreFindsTheVerifiedPurchase() throws Exception
    {
        String sub = ok("order", "createSubOrder", "product_id", "vip_month").getString("sub_id");
        // Before any purchase has been verified, restoring by order id fails with 30305.
        fails(30305, "order", "verifyRestore", "order_id", sub, "pay_type", "google");
        // The purchase_token given here is the key the restore below looks up.
        ok("subOrderVerify", "google", "order_id", sub, "purchase_token", "pt-restore-" + sub, "sku_id", "com.talvilin.dream2.vip.month");
        // The restore passes only the token and pay type, and gets back the sub id that the token
        // was verified with.
        assertEquals(sub, ok("order", "verifyRestore", "purchase_token", "pt-restore-" + sub, "pay_type", "google").getString("sub_id"));
    }
}
