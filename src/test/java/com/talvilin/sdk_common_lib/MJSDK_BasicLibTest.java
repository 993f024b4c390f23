/*
 * Drives the BasicLib handlers and the bridge's error handling through a UnityHost started fresh
 * in setUp for each test. host.call sends an order with a callbackId and returns the JSON reply,
 * or null when no reply is expected. waitMessage searches the messages sent to Unity, from a given
 * index, for one whose text contains a given string. host.started collects each Intent the
 * activity launched. Tests that depend on an activity result set host.outsideResult before the
 * call, and launched intents are read only after pump has run the main looper for a while.
 */
package com.talvilin.sdk_common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The BasicLib's sys/* and mj/* handlers and the Unity bridge, each through MainActivity.unityCallFunc. */
@RunWith(RobolectricTestRunner.class)
public class MJSDK_BasicLibTest
{
    /**
     * Replaced in setUp before every test, so each test talks to its own activity and its own list
     * of started intents.
     */
    private UnityHost host;

    @Before
    public void setUp()
    {
        host = UnityHost.start();
    }

    @After
    public void tearDown()
    {
        host.stop();
    }

    private Intent lastStarted()
    {
        // Pumping for 100 ms first gives queued work a chance to launch, so the last element is
        // the intent the test's own call produced; with nothing started, the index is -1 and get
        // throws.
        host.pump(100);
        return host.started.get(host.started.size() - 1);
    }

    @Test
    public void bridgeRepliesAndReportsBadMessages() throws Exception
    {
        // An unknown mainOrder gets 10003 in its reply and also an onMJPhoneError message whose
        // text names both orders as "nope - x". An unknown subOrder under a known mainOrder gets
        // the same reply code.
        assertEquals(10003, host.call("nope", "x", 5, "{}").getInt("code"));
        assertEquals(10101, host.waitMessage("onMJPhoneError", "nope - x", 0, 1000).getInt("code"));
        assertEquals(10003, host.call("sys", "nope", 6, "{}").getInt("code"));

        // The test checks only the error message sent to Unity for a body that is not JSON,
        // finding it by searching the message text for its code.
        host.call("not json");
        assertEquals(10100, host.waitMessage("onMJPhoneError", "\"code\":10100", 0, 1000).getInt("code"));

        // callbackId 0: handled, and nothing is sent back
        int before = UnityPlayer.messages.size();
        // args travels as a JSON string inside the JSON body, hence the doubly escaped quotes.
        host.call("{\"mainOrder\":\"sys\",\"subOrder\":\"version\",\"callbackId\":0,\"args\":\"{\\\"tag\\\":\\\"MJSDK_Common\\\"}\"}");
        assertEquals(before, UnityPlayer.messages.size());
    }

    @Test
    public void sysInfo() throws Exception
    {
        // The tag picks which device field comes back, and "model" must equal Build.MODEL as
        // Robolectric reports it; leaving the tag out gives 10102.
        JSONObject reply = host.call("sys", "info", 1, "{\"tag\":\"model\"}");
        assertEquals(200, reply.getInt("code"));
        assertEquals(android.os.Build.MODEL, reply.getString("content"));
        assertEquals(10102, host.call("sys", "info", 2, "{}").getInt("code"));
    }

    @Test
    public void sysVersion() throws Exception
    {
        // The content is an object, here with buildV 15 for MJSDK_Resource; a tag that names no
        // listed component gives 20101.
        JSONObject content = host.call("sys", "version", 1, "{\"tag\":\"MJSDK_Resource\"}").getJSONObject("content");
        assertEquals(15, content.getInt("buildV"));
        assertEquals(20101, host.call("sys", "version", 2, "{\"tag\":\"MJSDK_None\"}").getInt("code"));
    }

    @Test
    public void sysAppStore() throws Exception
    {
        JSONObject reply = host.call("sys", "appStore", 1, "{}");
        assertEquals(200, reply.getInt("code"));
        assertTrue(reply.getJSONObject("content").has("appStore"));
    }

    @Test
    public void sysMjAdfrom() throws Exception
    {
        JSONObject content = host.call("sys", "mjAdfrom", 1, "{}").getJSONObject("content");
        assertEquals("aos", content.getString("adfrom"));
        assertEquals("aos_adfrom_default", content.getString("adfrom2"));
    }

    @Test
    public void sysVibrator() throws Exception
    {
        // 100 ms succeeds and a missing ms gives 10102, but 0 ms gives a different code, 20103, so
        // zero counts as a bad duration rather than as an absent one.
        assertEquals(200, host.call("sys", "vibrator", 1, "{\"ms\":100}").getInt("code"));
        assertEquals(20103, host.call("sys", "vibrator", 2, "{\"ms\":0}").getInt("code"));
        assertEquals(10102, host.call("sys", "vibrator", 3, "{}").getInt("code"));
    }

    @Test
    public void sysOpenUrl() throws Exception
    {
        assertEquals(200, host.call("sys", "openUrl", 1, "{\"url\":\"http://127.0.0.1/page\"}").getInt("code"));
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        assertEquals("http://127.0.0.1/page", lastStarted().getDataString());
    }

    @Test
    public void sysShare() throws Exception
    {
        // outsideResult sets the result code the share flow receives: RESULT_OK yields the success
        // text, and RESULT_CANCELED yields 20104.
        host.outsideResult = Activity.RESULT_OK;
        assertEquals("分享成功", host.call("sys", "share", 1, "{\"title\":\"t\",\"url\":\"http://127.0.0.1/x\"}").getString("content"));
        // The launched intent wraps the actual share intent in EXTRA_INTENT, and the url travels
        // in that inner intent's EXTRA_TEXT.
        Intent shared = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1/x", shared.getStringExtra(Intent.EXTRA_TEXT));

        host.outsideResult = Activity.RESULT_CANCELED;
        assertEquals(20104, host.call("sys", "share", 2, "{\"url\":\"http://127.0.0.1/x\"}").getInt("code"));
        // an image that can't be downloaded: the caller still gets an answer
        assertEquals(20104, host.call("sys", "share", 3, "{\"img_path\":\"http://127.0.0.1:1/share.png\"}").getInt("code"));
    }

    @Test
    public void sysShareImageAsksForThePhotosThenShares() throws Exception
    {
        // The first image share, made with outsideResult still at its default, gets 20104 and
        // leads to a launch whose extras mention READ_MEDIA_IMAGES.
        assertEquals(20104, host.call("sys", "share", 1, "{\"img_path\":\"examples/share.png\"}").getInt("code"));
        host.pump(100);
        assertTrue(host.started.stream().anyMatch(i -> String.valueOf(i.getExtras()).contains("READ_MEDIA_IMAGES")));

        host.outsideResult = Activity.RESULT_OK;
        assertEquals(200, host.call("sys", "share", 2, "{\"img_path\":\"examples/share.png\"}").getInt("code"));
        Intent shared = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        // The image is copied into the cache's images folder as shared_image.png and exposed
        // through the app's FileProvider authority, so the stream Uri has this fixed form.
        assertEquals("content://com.talvilin.dream2.aos.fileprovider/images/shared_image.png", shared.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // the image can't be written to the cache (here "images" is a file, not a folder): the share fails
        File images = new File(host.activity.getCacheDir(), "images");
        // listFiles returns null when images is not a directory, so this loop depends on the
        // successful share above having created the folder.
        for (File f : images.listFiles()) {
            f.delete();
        }
        // Deleting the folder and creating a plain file with the same name makes the next cache
        // write fail; the assertion confirms that the swap really happened.
        assertTrue(images.delete() && images.createNewFile());
        assertEquals(20104, host.call("sys", "share", 3, "{\"img_path\":\"examples/share.png\"}").getInt("code"));
    }

    @Test
    public void sysAppQuit() throws Exception
    {
        assertEquals(200, host.call("sys", "appQuit", 1, "{}").getInt("code"));
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void sysOpenSettings() throws Exception
    {
        assertEquals(200, host.call("sys", "openSettings", 1, "{}").getInt("code"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastStarted().getAction());
        // The settings intent targets this app's own package through a package: Uri.
        assertEquals("package:com.talvilin.dream2.aos", lastStarted().getDataString());
    }

    @Test
    public void mjComponentInfo() throws Exception
    {
        // Components come back as objects with a tag field; matching on the serialized array
        // avoids depending on their order.
        String components = host.call("mj", "componentInfo", 1, "{}").getJSONObject("content").getJSONArray("component").toString();
        for (String tag : new String[]{"MJSDK_Common", "MJSDK_Unity", "MJSDK_Basic", "MJSDK_Resource"}) {
            assertTrue(components, components.contains("\"tag\":\"" + tag + "\""));
        }
    }

    @Test
    public void mjInitSDKOpensTheDataGateOnce() throws Exception
    {
        // The first initSDK sets the static MJSDK.isCanGetData, and a second call replies with
        // text starting 已经初始化过了.
        assertEquals("调用mj_initSDK接口", host.call("mj", "initSDK", 1, "{}").getString("content"));
        assertTrue(MJSDK.isCanGetData);
        assertTrue(host.call("mj", "initSDK", 2, "{}").getString("content").startsWith("已经初始化过了"));
    }

    @Test
    public void mjSdkTrace() throws Exception
    {
        // sdkTrace needs step, login_tag and extend: leaving any out gives 10102, and a step that
        // is not a number gives 10100. With callbackId 0 no reply comes back, so call yields null.
        assertEquals(200, host.call("mj", "sdkTrace", 1, "{\"step\":\"10\",\"login_tag\":\"a\",\"extend\":\"b\"}").getInt("code"));
        assertEquals(10102, host.call("mj", "sdkTrace", 2, "{\"step\":\"10\"}").getInt("code"));
        assertEquals(10100, host.call("mj", "sdkTrace", 3, "{\"step\":\"abc\",\"login_tag\":\"a\",\"extend\":\"b\"}").getInt("code"));
        assertNull(host.call("mj", "sdkTrace", 0, "{}"));
    }
}
