/*
 * Turns WebView callbacks into reports through EventReporter.access$14800. Typed callbacks decode
 * an event name and pass it to reportEvent. reportEvent puts a decoded prefix in front of the name
 * and sends it with the constructor flag and a list of data, WebView, extra argument and Activity.
 * The Untyped and Full variants cast their Object arguments and forward to a typed callback, often
 * one with a different name. decrypt works on FeistelCipher's shared static state, so it always
 * runs inside FeistelCipher.lock, and a second call waits until the first has finished.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

final class WebViewEventHandler extends BaseWebListener {
    private static int[] cipherKey = {};
    private EventReporter eventReporter;
    /**
     * Passed as the third argument of access$14800 for every event from this handler.
     */
    private boolean flag;

    WebViewEventHandler(EventReporter eventReporter, boolean flag) {
        this.eventReporter = eventReporter;
        this.flag = flag;
    }

    // Decodes an encoded string, block by block, with a 16-round Feistel network.
    private static String decrypt(int[] data, int length) {
        // Two ints per block, split into 16-bit halves to form left and right. Four chars come out
        // per block, which fills an output array twice the input length before it is cut to
        // length. An odd-length data array would read past its end.
        String result;
        synchronized (FeistelCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // A cloned key array is used because adjustKey changes the keys in place, and
            // cipherKey must stay the same for later calls.
            int[] roundKeys = cipherKey.clone();
            FeistelCipher.index = 0;
            while (FeistelCipher.index < data.length) {
                block[0] = (char) (data[FeistelCipher.index] >> 16);
                block[1] = (char) data[FeistelCipher.index];
                block[2] = (char) (data[FeistelCipher.index + 1] >> 16);
                block[3] = (char) data[FeistelCipher.index + 1];
                FeistelCipher.left = (block[0] << 16) + block[1];
                FeistelCipher.right = (block[2] << 16) + block[3];
                // Keys are adjusted again after each block, so the state left by one block feeds
                // the next, and the result depends on block order.
                FeistelCipher.adjustKey(roundKeys);
                for (int round = 0; round < 16; round++) {
                    FeistelCipher.right = FeistelCipher.roundFunction(FeistelCipher.left ^= roundKeys[round]) ^ FeistelCipher.right;
                    int swap = FeistelCipher.left;
                    FeistelCipher.left = FeistelCipher.right;
                    FeistelCipher.right = swap;
                }
                // The final swap reverses the swap from round sixteen before roundKeys[16] and
                // roundKeys[17] are XORed in.
                int swap = FeistelCipher.left;
                FeistelCipher.left = FeistelCipher.right;
                FeistelCipher.right = swap;
                FeistelCipher.right = swap ^ roundKeys[16];
                FeistelCipher.left ^= roundKeys[17];
                block[0] = (char) (FeistelCipher.left >>> 16);
                block[1] = (char) FeistelCipher.left;
                block[2] = (char) (FeistelCipher.right >>> 16);
                block[3] = (char) FeistelCipher.right;
                FeistelCipher.adjustKey(roundKeys);
                // Block i, which steps by 2, lands in output slots 2i to 2i+3.
                output[FeistelCipher.index << 1] = block[0];
                output[(FeistelCipher.index << 1) + 1] = block[1];
                output[(FeistelCipher.index << 1) + 2] = block[2];
                output[(FeistelCipher.index << 1) + 3] = block[3];
                FeistelCipher.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    private void reportEvent(String eventName, JSONObject data, WebView webView, Object arg3, Activity activity) {
        // The second boolean is always false here. arg3 is null whenever the calling callback has
        // no extra argument.
        EventReporter.access$14800(eventReporter, decrypt(new int[]{}, ImageFormat.getBitsPerPixel(0) + 20).intern() + eventName, flag, false, Arrays.asList(data , webView, arg3, activity));
    }

    @Override
    public void onWebViewEvent(JSONObject data, WebView webView, Activity activity) {
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign term is -1, 0 or 1 depending on the timeout, so the length passed is 14, 13 or
        // 12.
        reportEvent(decrypt(new int[]{}, 13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), data, webView, null, activity);

    }

    @Override
    public void onViewEvent(JSONObject data, Object arg1, Object arg2) {
        // The casts throw ClassCastException for arguments that are not a WebView and an Activity.
        onWebViewEvent(data, (WebView)arg1, (Activity)arg2);

    }

    @Override
    public void onViewEventWithArgs(JSONObject data, Object webView, Object arg3, Object activity) {
        // Forwards to onPageFinishedWithArgs.
        onPageFinishedWithArgs(data, (WebView)webView, arg3, (Activity)activity);
    }

    @Override
    public void onPageFinished(JSONObject data, WebView webView, Activity activity) {
        reportEvent(decrypt(new int[]{}, 16 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), data, webView, null, activity);

    }

    @Override
    public void onPageFinishedWithArgs(JSONObject data, WebView webView, Object arg3, Activity activity) {
        reportEvent(decrypt(new int[]{}, 15 - Color.argb(0, 0, 0, 0)).intern(), data, webView, arg3, activity);

    }

    @Override
    public void onPageFinishedUntyped(JSONObject data, Object webView, Object activity) {
        // Forwards to onPageError rather than onPageFinished.
        onPageError(data, (WebView) webView, (Activity) activity);

    }

    @Override
    public void onPageError(JSONObject data, WebView webView, Activity activity) {
        reportEvent(decrypt(new int[]{}, (byte) KeyEvent.getModifierMetaStateMask() + 9).intern(), data, webView, null, activity);

    }

    @Override
    public void onPageErrorWithArgs(JSONObject data, WebView webView, Object errorDescription, Activity activity) {
        float complexToFloat = TypedValue.complexToFloat(0);
        // The sign term is -1, 0 or 1 depending on complexToFloat, giving a length of 10, 9 or 8.
        reportEvent(decrypt(new int[]{}, 9 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), data, webView, errorDescription, activity);

    }

    @Override
    public void onPageErrorUntyped(JSONObject data, Object webView, Object activity) {
        // Forwards to onPageProgress.
        onPageProgress(data, (WebView) webView, (Activity) activity);

    }

    @Override
    public void onPageErrorFull(JSONObject data, Object webView, Object arg3, Object activity) {
        // Forwards to onPageProgressWithArgs, with arg3 as the extra argument.
        onPageProgressWithArgs(data, (WebView) webView, arg3, (Activity) activity);

    }

    @Override
    public void onResourceLoaded(JSONObject data, WebView webView, Activity activity) {
        reportEvent(decrypt(new int[]{}, AndroidCharacter.getMirror('0') - 37).intern(), data, webView, null, activity);

    }

    @Override
    public void onResourceLoadedUntyped(JSONObject data, Object webView, Object activity) {
        // Forwards to onPageFinished.
        onPageFinished(data, (WebView)webView, (Activity)activity);

    }

    @Override
    public void onPageProgress(JSONObject data, WebView webView, Activity activity) {
        reportEvent(decrypt(new int[]{}, 11 - Color.blue(0)).intern(), data, webView, null, activity);

    }

    @Override
    public void onPageProgressWithArgs(JSONObject data, WebView webView, Object arg3, Activity activity) {
        reportEvent(decrypt(new int[]{}, 20 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), data, webView, arg3, activity);

    }

    @Override
    public void onPageProgressUntyped(JSONObject data, Object webView, Object activity) {
        // Forwards to onResourceLoaded.
        onResourceLoaded(data, (WebView)webView, (Activity)activity);
    }

    @Override
    public void onPageProgressFull(JSONObject data, Object webView, Object errorDescription, Object activity) {
        // Forwards to onPageErrorWithArgs, with errorDescription as the extra argument.
        onPageErrorWithArgs(data, (WebView)webView, errorDescription, (Activity)activity);
    }
}
