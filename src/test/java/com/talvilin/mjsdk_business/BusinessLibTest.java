package com.talvilin.mjsdk_business;

import static org.junit.Assert.assertEquals;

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
 * The mj/* flows that need no server, through MainActivity.unityCallFunc with the google channel.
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
        host.pump(300);
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    @Test
    public void thirdUserInfoFillsTheCacheThatFromCacheAnswers() throws Exception
    {
        assertEquals(999002, host.call("mj", "thirdUserInfoFromCache", 2, "{\"mainOrder\":\"google\"}").optInt("code"));
        JSONObject account = host.call("mj", "thirdUserInfo", 3, "{\"mainOrder\":\"google\"}").getJSONObject("content");
        JSONObject cached = host.call("mj", "thirdUserInfoFromCache", 4, "{\"mainOrder\":\"google\"}").getJSONObject("content");
        assertEquals(account.getString("userID"), cached.getString("userID"));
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
            MJSDK_MsgDispather.getInstance().regSubDealer(new _AMJSDK_MsgSubDealer() {
                public String getMainOrderStr() { return "tracker"; }
                public String getSubOrderStr() { return sub; }
                public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) { _commiter.commitCallbackMsg(sub + ":" + _msg); }
            });
        }
        String event = "{\"mainOrder\":\"tracker\",\"eventValue\":\"level_up\"}";
        assertEquals("customEvent:level_up", host.call("mj", "thirdCustomEvent", 2, event).optString("content"));
        assertEquals("purchaseEvent:level_up", host.call("mj", "thirdPurchaseEvent", 3, event).optString("content"));
    }

    @Test
    public void transactionIdNeedsAChannelServingIt()
    {
        assertEquals(10003, host.call("mj", "transactionId", 2, "{\"mainOrder\":\"google\",\"pay_type\":\"1\"}").optInt("code"));
        assertEquals(10100, host.call("mj", "transactionId", 3, "{\"mainOrder\":\"google\"}").optInt("code"));
    }
}
