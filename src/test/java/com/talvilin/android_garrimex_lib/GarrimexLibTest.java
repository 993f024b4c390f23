/*
 * Drives the garrimex handlers through UnityHost as the engine would, checking each reply's code
 * or content and the messages the engine receives. setUp clears MJSDK_GarrimexSdk.isInit before
 * starting a host, so every test begins uninitialised. Tests that need the SDK call init() first,
 * because a call made before init is refused with 80102.
 */
package com.talvilin.android_garrimex_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import net.garrimex.init.GarriMexSupportActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GarrimexLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        // isInit is static and outlives a single test in the same JVM; without this reset, a test
        // running after one that initialised would get the repeated-init reply instead of a fresh
        // one.
        MJSDK_GarrimexSdk.isInit = false;
        host = UnityHost.start();
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    private void init()
    {
        assertEquals("初始化成功", host.call("garrimex", "init", 1, "{}").optString("content"));
    }

    @Test
    public void callBeforeInitGets80102()
    {
        assertEquals(80102, host.call("garrimex", "updateLan", 2, "{\"lan\":\"en\"}").optInt("code"));
    }

    @Test
    public void initAnswersOnceAndTheUnreadCountReachesEngine() throws Exception
    {
        // The message count is taken before init so that waitMessage only considers messages sent
        // after this point, not an unread count left over from an earlier test.
        int from = UnityPlayer.messages.size();
        init();
        JSONObject unread = host.waitMessage("onRecMJPhoneMsg", "unreadCount", from, 3000);
        assertEquals("garrimex", unread.getString("mainOrder"));
        assertEquals("0", unread.getString("content"));
        // A second init still answers 200, but with content that differs from the first; only the
        // prefix is checked, so whatever follows it is ignored.
        JSONObject again = host.call("garrimex", "init", 3, "{}");
        assertEquals(200, again.getInt("code"));
        assertTrue(again.getString("content").startsWith("已经初始化过了"));
    }

    @Test
    public void userAndLanguageCallsAnswer()
    {
        init();
        assertEquals("设置成功", host.call("garrimex", "setUserInfo", 4, "{\"user_name\":\"Ann\",\"user_id\":\"u1\",\"server_id\":\"s1\",\"userTags\":\"vip3\"}").optString("content"));
        // The same call with only user_name, lacking user_id, server_id and userTags, is refused
        // with 10102.
        assertEquals(10102, host.call("garrimex", "setUserInfo", 5, "{\"user_name\":\"Ann\"}").optInt("code"));
        assertEquals("切换成功", host.call("garrimex", "updateLan", 6, "{\"lan\":\"en\"}").optString("content"));
        assertEquals("清除成功", host.call("garrimex", "cleanUserInfo", 7, "{}").optString("content"));
    }

    @Test
    public void showRPAOpensTheSupportScreen()
    {
        init();
        assertEquals("展示成功", host.call("garrimex", "showRPA", 8, "{\"entranceId\":\"E1\",\"welcomeMessage\":\"Hi\"}").optString("content"));
        // The host is pumped for 200 ms so that queued work can open the support activity before
        // it is looked up.
        host.pump(200);
        assertNotNull(host.opened(GarriMexSupportActivity.class));
        // Without entranceId the call is refused with 10102.
        assertEquals(10102, host.call("garrimex", "showRPA", 9, "{}").optInt("code"));
    }
}
