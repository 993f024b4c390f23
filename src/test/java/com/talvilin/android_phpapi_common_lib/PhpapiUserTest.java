package com.talvilin.android_phpapi_common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerKeyInfo;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerKeyInfoMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** net/*, accountLogin/*, user/* through MainActivity.unityCallFunc, the SDK server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class PhpapiUserTest extends PhpapiTestBase
{
    private static int accounts;

    private JSONObject googleAccount() throws Exception
    {
        return ok("accountLogin", "google", "accessToken", "id-token", "userID", "g-" + (++accounts) + "-" + System.nanoTime());
    }

    private JSONObject newUser() throws Exception
    {
        return ok("user", "login", "account_token", googleAccount().getString("account_token"));
    }

    @Test
    public void netInfoAnswersTheNetworkType() throws Exception
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, ok("net", "info").getInt("type"));
    }

    @Test
    public void netIpAnswersTheServersView() throws Exception
    {
        assertEquals("127.0.0.1", ok("net", "ip").getString("ip"));
    }

    @Test
    public void guestLoginPostsTheDevice() throws Exception
    {
        JSONObject r = ok("accountLogin", "guest");
        assertEquals("guest", r.getString("account_type"));
        assertFalse(r.getString("account_id").isEmpty());
        assertFalse(r.getString("account_token").isEmpty());
    }

    @Test
    public void googleLoginRenamesItsFields() throws Exception
    {
        JSONObject r = ok("accountLogin", "google", "accessToken", "t", "userID", "g-renamed");
        assertEquals("google", r.getString("account_type"));
        assertEquals("g-renamed", r.getString("account_id"));
    }

    @Test
    public void lineLogin() throws Exception
    {
        assertEquals("U-line", ok("accountLogin", "line", "access_token", "a", "user_id", "U-line").getString("account_id"));
    }

    @Test
    public void gamecenterLoginIsRegistered() throws Exception
    {
        assertEquals("gameCenter", ok("accountLogin", "gamecenter", "user_id", "gc-1").getString("account_type"));
    }

    @Test
    public void vkLoginWithIdTokenTakesTheVkIdApi() throws Exception
    {
        assertEquals("vkId", ok("accountLogin", "vk", "id_token", "x", "user_id", "vk-1").getString("account_type"));
    }

    @Test
    public void userLoginTakesTheAccountToken() throws Exception
    {
        JSONObject account = googleAccount();
        JSONObject user = ok("user", "login", "account_token", account.getString("account_token"));
        assertFalse(user.getString("token").isEmpty());
        assertEquals(account.getString("account_id"), user.getJSONArray("bind").getJSONObject(0).getString("account_id"));
    }

    @Test
    public void autoLoginFindsTheDevicesUser() throws Exception
    {
        JSONObject user = newUser();
        assertEquals(user.getString("user_id"), ok("user", "autoLogin").getString("user_id"));
    }

    @Test
    public void accountBind() throws Exception
    {
        JSONObject user = newUser();
        String line = ok("accountLogin", "line", "user_id", "L-" + System.nanoTime()).getString("account_token");
        JSONObject r = ok("user", "accountBind", "account_token", line, "token", user.getString("token"));
        assertEquals(2, r.getJSONArray("bind").length());
    }

    @Test
    public void accountUnBind() throws Exception
    {
        JSONObject user = newUser();
        String line = ok("accountLogin", "line", "user_id", "L-" + System.nanoTime()).getString("account_token");
        fails(30301, "user", "accountUnBind", "account_token", line, "token", user.getString("token"));
        ok("user", "accountBind", "account_token", line, "token", user.getString("token"));
        assertEquals(1, ok("user", "accountUnBind", "account_token", line, "token", user.getString("token")).getJSONArray("bind").length());
    }

    @Test
    public void tokenVerify() throws Exception
    {
        JSONObject user = newUser();
        assertEquals(user.getString("user_id"), ok("user", "tokenVerify", "token", user.getString("token")).getString("user_id"));
        fails(30301, "user", "tokenVerify", "token", "ut-forged");
    }

    @Test
    public void idCard() throws Exception
    {
        JSONObject user = newUser();
        JSONObject r = ok("user", "idCard", "token", user.getString("token"), "name", "Li Lei", "id_card", "11010119900307777X");
        assertEquals(user.getString("user_id"), r.getString("user_id"));
        assertEquals(1, r.getInt("adult"));
    }

    @Test
    public void delAndCloseDel() throws Exception
    {
        String token = newUser().getString("token");
        fails(30301, "user", "closeDel", "token", token);
        assertEquals(1, ok("user", "del", "token", token).getInt("del_status"));
        assertEquals(0, ok("user", "closeDel", "token", token).getInt("del_status"));
    }

    @Test
    public void mjServiceLogin() throws Exception
    {
        JSONObject user = newUser();
        assertEquals(1, ok("user", "mjServiceLogin", "token", user.getString("token"), "user_id", user.getString("user_id")).getInt("verify"));
    }

    // The sign rule of MJSDK_HttpTool_Param, per group, over values that need URL encoding; a wrong
    // secret is refused by the server and the caller gets its body.
    @Test
    public void signatureRule() throws Exception
    {
        String odd = "a b&c=d+e/é中";
        assertEquals(odd, ok("accountLogin", "line", "user_id", odd).getString("account_id"));          // Login
        assertEquals(odd, host.call("translation", "google", 90, new JSONObject().put("text", odd).toString()).getString("content")); // Tool
        ok("trace", "gameStep", "step", odd);                                                         // Track
        ok("mjacc", "sms", "mobile", "139" + System.nanoTime() % 100000000, "note", odd);             // Mjacc
        ok("order", "getProduct", "channel_type", "google", "note", odd);                             // Pay

        Field f = MJSDK_SDKServerKeyInfoMgr.class.getDeclaredField("m_serverKeyMap");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, MJSDK_SDKServerKeyInfo> keys = (Map<String, MJSDK_SDKServerKeyInfo>) f.get(MJSDK_SDKServerKeyInfoMgr.getInstance());
        String id = keys.get("Login").getApp_id();
        keys.put("Login", new MJSDK_SDKServerKeyInfo(id, "notTheSecret", MJSDK_HeartbeatMgr.ServerHeaderType.Login));
        JSONObject r = fails(30301, "accountLogin", "line", "user_id", "x");
        assertEquals("10011", r.getJSONObject("content").getString("code"));
    }

    // A timestamp far from the server's time gets 10022; the lib then re-syncs its clock from the
    // heartbeat, and the next call passes.
    @Test
    public void clockResyncAfter10022() throws Exception
    {
        clock().set(System.currentTimeMillis() / 1000 - 3600);
        JSONObject r = fails(30301, "user", "autoLogin");
        assertEquals("10022", r.getJSONObject("content").getString("code"));
        for (int i = 0; i < 50 && Math.abs(clock().get() - System.currentTimeMillis() / 1000) > 60; i++) {
            host.pump(100);
        }
        ok("user", "autoLogin");
    }

    // A network change re-syncs the clock (and restarts heartbeat and IP) without waiting for a 10022.
    @Test
    public void networkChangeResyncsTheClock() throws Exception
    {
        clock().set(System.currentTimeMillis() / 1000 - 3600);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 50 && Math.abs(clock().get() - System.currentTimeMillis() / 1000) > 60; i++) {
            host.pump(100);
        }
        assertTrue(Math.abs(clock().get() - System.currentTimeMillis() / 1000) < 60);
        ok("user", "autoLogin");
    }

    private static AtomicLong clock() throws Exception
    {
        Field f = MJSDK_SDKServer_TimeStamp.class.getDeclaredField("curTime");
        f.setAccessible(true);
        return (AtomicLong) f.get(MJSDK_SDKServer_TimeStamp.getInstance());
    }
}
