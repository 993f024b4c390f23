/*
 * Tests the VK library through UnityHost, which starts a fresh MainActivity for each test, sends
 * it vk and mj orders and waits for the reply that carries the same callbackId. setUp clears the
 * library's static init flag before starting, so each test starts uninitialised, and tearDown
 * stops the host. One test builds the login activity on its own to check what a recreation starts.
 */
package com.talvilin.android_vk_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.talvilin.android_vk_lib.VKMgr.MJSDK_VkLoginActivity;
import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;
import com.vk.api.sdk.auth.VKAuthActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** vk/userInfo: through MainActivity.unityCallFunc, reading what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class VkLibTest
{
    private UnityHost host;

    @Before
    public void setUp()
    {
        // The flag is static and outlives a test, so without this reset the refusal that the first
        // test expects before initSDK would depend on test order.
        MJSDK_VkLib_InitDealer.isThirdSdkInit = false;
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
        // Each call uses a new callbackId, because host.call returns the first reply with that id
        // among the messages sent after the call began.
        assertEquals(40402, host.call("vk", "userInfo", 1, "{}").optInt("code"));
        assertEquals(200, host.call("mj", "initSDK", 2, "{}").optInt("code"));
        JSONObject r = host.call("vk", "userInfo", 3, "{}");
        assertEquals(200, r.optInt("code"));
        assertTrue(r.getJSONObject("content").getString("access_token").startsWith("vk1.a."));
        assertTrue(r.getJSONObject("content").getLong("user_id") > 0);
    }

    @Test
    public void loginScreenRecreatedOnRotationStartsNoSecondLogin()
    {
        // setup() runs the login activity up to resumed, which starts VKAuthActivity once, and
        // recreate() destroys it and builds it again.
        ActivityController<MJSDK_VkLoginActivity> login = Robolectric.buildActivity(MJSDK_VkLoginActivity.class).setup();
        login.recreate();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The application's queue of started activities must hold exactly one VKAuthActivity
        // start; the null that follows shows the recreated instance started no second one.
        assertEquals(VKAuthActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void withoutAppIdInitReports40401()
    {
        // The mutable package info is the one the app reads its meta-data from, so removing
        // vk_appId here hides it from initSDK.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        String appId = meta.getString("vk_appId");
        meta.remove("vk_appId");
        try {
            int from = UnityPlayer.messages.size();
            // initSDK still replies 200; the missing id is reported apart, as an onMJPhoneError
            // message whose text holds 40401, which waitMessage looks for from index from on.
            assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
            assertNotNull(host.waitMessage("onMJPhoneError", "40401", from, 1000));
            assertEquals(40402, host.call("vk", "userInfo", 2, "{}").optInt("code"));
        } finally {
            // Restored in finally so the key is back even when an assertion above throws.
            meta.putString("vk_appId", appId);
        }
    }

    @Test
    public void userLoginEndsInServerLogin() throws Exception
    {
        assertEquals(200, host.call("mj", "initSDK", 1, "{}").optInt("code"));
        // params is itself a JSON text inside the args, which are a JSON text inside the message.
        JSONObject r = host.call("mj", "userLogin", 2, "{\"mainOrder\":\"vk\",\"params\":\"{}\"}");
        assertEquals(200, r.optInt("code"));
        assertFalse(r.getJSONObject("content").getString("token").isEmpty());
        assertEquals("vk", r.getJSONObject("content").getJSONArray("bind").getJSONObject(0).getString("type"));
    }
}
