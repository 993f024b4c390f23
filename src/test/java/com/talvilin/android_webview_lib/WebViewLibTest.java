/*
 * Tests the webView orders. show opens MJSDK_WebViewActivity and reports each page state as a
 * reply to callbackId 5. The tests bring about those states by calling the page's WebViewClient,
 * pressing back and advancing the main looper's clock, and then read the replies as type-and-code
 * pairs. Other tests serve an image from a local HttpServer for saveImage, call the page's
 * JavaScript interface, and open an outside browser with browserShow.
 */
package com.talvilin.android_webview_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;
import com.talvilin.android_webview_lib.WebView.MJSDK_WebViewActivity;
import com.talvilin.android_webview_lib.WebView.MJSDK_WebViewNativeApi;
import com.talvilin.mjsdk_unity.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebViewLibTest
{
    /**
     * The tests never serve this url, so the page's state changes only through the client
     * callbacks they call and through time passing on the looper.
     */
    private static final String PAGE = "{\"url\":\"http://127.0.0.1:8/page\",\"title\":\"Help\",\"isNavBar\":true}";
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

    // Opens the page for callbackId 5 and returns its activity.
    private MJSDK_WebViewActivity show()
    {
        // The args are quoted so they reach the handler as a JSON string. unityCallFunc is called
        // straight, without waiting for a reply, and the 200 ms pump lets the host launch the
        // started activity so opened() can find it.
        host.activity.unityCallFunc("{\"mainOrder\":\"webView\",\"subOrder\":\"show\",\"callbackId\":5,\"args\":" + JSONObject.quote(PAGE) + "}");
        host.pump(200);
        MJSDK_WebViewActivity page = host.opened(MJSDK_WebViewActivity.class);
        assertTrue(page != null);
        return page;
    }

    @Test
    public void showWithoutUrlFails10100()
    {
        assertEquals(10100, host.call("webView", "show", 3, "{\"title\":\"x\"}").optInt("code"));
    }

    // The types of the replies to callbackId 5 from index _from on, after Android has run 12 s.
    private String statesAfter(int _from) throws Exception
    {
        // idleFor moves Robolectric's main-looper clock forward 12 s without real waiting, so
        // delayed work such as a load timeout runs. The pump then gives real time to anything that
        // work posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        host.pump(300);
        StringBuilder types = new StringBuilder();
        for (String line : UnityPlayer.messages.subList(_from, UnityPlayer.messages.size())) {
            // 29 is the length of the prefix "MJSDK.ReceivePlatformReceipt " including its space,
            // so the rest is the reply JSON.
            JSONObject reply = line.startsWith("MJSDK.ReceivePlatformReceipt ") ? new JSONObject(line.substring(29)) : null;
            if (reply != null && reply.optLong("callbackId") == 5) {
                // Each reply adds its type followed directly by its code, e.g. "Web_Close200 ",
                // and trim drops the last space.
                types.append(reply.getJSONObject("content").getString("type")).append(reply.getInt("code")).append(' ');
            }
        }
        return types.toString().trim();
    }

    @Test
    public void pageThatNeverLoadsReportsTimeOutOnce() throws Exception
    {
        show();
        // A single entry means the timeout was reported once and nothing else came for callbackId
        // 5.
        assertEquals("Web_LoadingTimeOut80301", statesAfter(UnityPlayer.messages.size()));
    }

    @Test
    public void pageClosedBeforeLoadReportsCloseOnceThenNothing() throws Exception
    {
        MJSDK_WebViewActivity page = show();
        int from = UnityPlayer.messages.size();
        page.onBackPressed();
        // After a close before any load, only the close is reported: the 12 s that statesAfter
        // lets pass bring no timeout.
        assertEquals("Web_Close200", statesAfter(from));
    }

    @Test
    public void pageCallbacksReportPreLoadAndSuccess() throws Exception
    {
        MJSDK_WebViewActivity page = show();
        WebView view = page.findViewById(R.id.wView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        int from = UnityPlayer.messages.size();
        // Starting a navigation through the client should answer web_preLoad with code 200.
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:8/page2");
        JSONObject reply = host.waitReply(5, from, 2000);
        assertEquals(200, reply.getInt("code"));
        assertEquals("web_preLoad", reply.getJSONObject("content").getString("type"));
        from = UnityPlayer.messages.size();
        client.onPageFinished(view, "http://127.0.0.1:8/page2");
        assertEquals("Web_LoadSuccess", host.waitReply(5, from, 2000).getJSONObject("content").getString("type"));
        // a loaded page never times out
        from = UnityPlayer.messages.size();
        // 11 s is past the point where the unloaded page in pageThatNeverLoadsReportsTimeOutOnce
        // timed out, yet no reply may follow a success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(host.waitReply(5, from, 500));
        // after the success a close is still reported, once
        page.onBackPressed();
        // from still points before the 11 s wait, so this also proves that neither a timeout nor a
        // second success appeared in the whole span.
        assertEquals("Web_Close200", statesAfter(from));
    }

    @Test
    public void pageMessageReachesHandlerAndReplyReachesPage() throws Exception
    {
        WebView view = show().findViewById(R.id.wView);
        // The page's bridge is registered on the WebView under this name, as page scripts would
        // reach it.
        MJSDK_WebViewNativeApi api = (MJSDK_WebViewNativeApi) shadowOf(view).getJavascriptInterface("MJSDK_WebViewNativeApi");
        // The message has the same shape as one from Unity, with its args again a JSON string, and
        // the reply goes back to the page, not to Unity.
        api.MJ_WebCallNative("{\"mainOrder\":\"sys\",\"subOrder\":\"version\",\"callbackId\":9,\"args\":\"{\\\"tag\\\":\\\"MJSDK_WebView\\\"}\"}");
        host.pump(200);
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("MJ_NativeCallWeb("));
        // 17 is the length of "MJ_NativeCallWeb(" and the last character is the closing bracket.
        // What remains is a JavaScript string literal, which nextValue unquotes into the reply's
        // JSON text.
        JSONObject reply = new JSONObject((String) new JSONTokener(js.substring(17, js.length() - 1)).nextValue());
        assertEquals(9, reply.getInt("callbackId"));
        assertEquals(200, reply.getInt("code"));
        assertEquals(9, reply.getJSONObject("content").getInt("buildV"));
    }

    @Test
    public void saveImageStoresServedImageInPictures() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap encoded as PNG in memory, which the server below sends as /a.png.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back through getAddress for the urls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject reply = host.call("webView", "saveImage", 6, "{\"url\":\"" + base + "/a.png\"}");
            assertEquals(200, reply.getInt("code"));
            // UnityHost installs MediaStoreProvider, which writes inserted images into the public
            // folder named by their RELATIVE_PATH, so the saved picture is found here.
            File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            assertEquals(1, saved.length);
            // The check wants a non-empty file with a .jpg name even though the server sent PNG
            // bytes.
            assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
            // /none.png has no context on the server, which answers such paths with 404, and
            // saveImage must then reply 80305.
            assertEquals(80305, host.call("webView", "saveImage", 7, "{\"url\":\"" + base + "/none.png\"}").getInt("code"));
        } finally {
            // In finally so the server's port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void browserShowReportsTheReturnOnce() throws Exception
    {
        // An http url resolves to the browser that UnityHost registers, so the host treats it as
        // leaving the app and returning at once.
        JSONObject reply = host.call("webView", "browserShow", 8, "{\"url\":\"http://127.0.0.1:8/help\"}");
        assertEquals(200, reply.getInt("code"));
        int from = UnityPlayer.messages.size();
        // Pausing and resuming MainActivity is how the return from the browser looks; the reply
        // already came, so no second one may follow within 300 ms.
        host.controller.pause().resume();
        assertNull(host.waitReply(8, from, 300));
    }
}
