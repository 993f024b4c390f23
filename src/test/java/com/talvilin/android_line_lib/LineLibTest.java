/*
 * Tests the line handlers and the LINE login path through UnityHost. Calls made before mj/initSDK
 * are refused with 40202; after it, userInfo and resetUserInfo answer, and mj/userLogin with
 * mainOrder line ends in a server login whose first bind has type line. One test removes
 * LINE_CHANNELID from the app's metadata to see init report 40201 to the engine and leave the lib
 * uninitialised, then puts the value back.
 */
package com.talvilin.android_line_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** line/userInfo, line/resetUserInfo: through MainActivity.unityCallFunc, reading what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class LineLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        // isThirdSdkInit is static; resetting it keeps a previous test's init from turning the
        // refused-before-init checks into answered calls.
        MJSDK_LineLib_InitDealer.isThirdSdkInit = false;
        host = UnityHost.start();
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    @Test
    public void userInfoRefusesBeforeInitThenRepliesTheAccount() throws Exception
    {
        assertEquals(40202, host.call("line", "userInfo", 1, "{}").optInt("code"));
        assertEquals(200, host.call("mj", "initSDK", 2, "{}").optInt("code"));
        JSONObject r = host.call("line", "userInfo", 3, "{}");
        assertEquals(200, r.optInt("code"));
        assertTrue(r.getJSONObject("content").getString("user_id").startsWith("U"));
        // Only the shape is checked: a user id starting with U and an access token longer than ten
        // characters.
        assertTrue(r.getJSONObject("content").getString("access_token").length() > 10);
    }

    @Test
    public void resetUserInfoRefusesBeforeInitThenAnswers()
    {
        assertEquals(40202, host.call("line", "resetUserInfo", 1, "{}").optInt("code"));
        assertEquals(200, host.call("mj", "initSDK", 2, "{}").optInt("code"));
        assertEquals("logOut Suc", host.call("line", "resetUserInfo", 3, "{}").optString("content"));
    }

    @Test
    public void withoutChannelIdInitReports40201()
    {
        // This is the package's own metadata Bundle held by Robolectric, so removing a key here
        // changes what the lib reads during initSDK.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        String channelId = meta.getString("LINE_CHANNELID");
        meta.remove("LINE_CHANNELID");
        // The finally block restores the channel id even when an assertion fails.
        try {
            int from = UnityPlayer.messages.size();
            // initSDK itself still answers 200; the missing channel id reaches the engine
            // separately, as an onMJPhoneError message with 40201.
            assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
            assertNotNull(host.waitMessage("onMJPhoneError", "40201", from, 1000));
            assertEquals(40202, host.call("line", "userInfo", 2, "{}").optInt("code"));
        } finally {
            meta.putString("LINE_CHANNELID", channelId);
        }
    }

    @Test
    public void userLoginEndsInServerLogin() throws Exception
    {
        assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
        // params is a JSON string nested inside the outer JSON, not an object.
        JSONObject r = host.call("mj", "userLogin", 2, "{\"mainOrder\":\"line\",\"params\":\"{}\"}");
        assertEquals(200, r.optInt("code"));
        assertFalse(r.getJSONObject("content").getString("token").isEmpty());
        assertEquals("line", r.getJSONObject("content").getJSONArray("bind").getJSONObject(0).getString("type"));
    }
}
