/*
 * Turns view callbacks into reports through EventReporter.access$14800. Typed callbacks decode an
 * event name and call reportEvent. reportEvent puts a second decoded string in front of the name
 * and sends it with the constructor flag and a four-element argument list. The Untyped and Full
 * variants cast their Object arguments and forward to a typed callback, and the target is not
 * always the one with the matching name. decrypt shares FeistelCipher's static lock, index, left
 * and right, so each call runs under FeistelCipher.lock.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventHandler extends BaseViewListener {
    private static int[] cipherKey = {};
    private EventReporter eventReporter;
    /**
     * Passed as the third argument of access$14800 on every report from this handler.
     */
    private boolean flag;

    ViewEventHandler(EventReporter eventReporter, boolean flag) {
        this.eventReporter = eventReporter;
        this.flag = flag;
    }

    // Decodes an encoded string, block by block, with a 16-round Feistel network.
    private static String decrypt(int[] data, int length) {
        // Each pair of ints forms one block: data[i] gives the left half and data[i+1] the right.
        // data needs an even length, or data[i+1] runs past the end. Each pair yields four chars,
        // and length then cuts the output, so length can be at most 2*data.length.
        String result;
        synchronized (FeistelCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // Working on a clone keeps adjustKey from changing cipherKey, so every call starts
            // from the same keys.
            int[] roundKeys = cipherKey.clone();
            FeistelCipher.index = 0;
            while (FeistelCipher.index < data.length) {
                block[0] = (char) (data[FeistelCipher.index] >> 16);
                block[1] = (char) data[FeistelCipher.index];
                block[2] = (char) (data[FeistelCipher.index + 1] >> 16);
                block[3] = (char) data[FeistelCipher.index + 1];
                FeistelCipher.left = (block[0] << 16) + block[1];
                FeistelCipher.right = (block[2] << 16) + block[3];
                // adjustKey runs before and after every block, so the key state carries from one
                // block to the next and blocks have to be decoded in order.
                FeistelCipher.adjustKey(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs left with that round's key, XORs right with roundFunction of
                    // the new left, then swaps the halves.
                    FeistelCipher.right = FeistelCipher.roundFunction(FeistelCipher.left ^= roundKeys[round]) ^ FeistelCipher.right;
                    int swap = FeistelCipher.left;
                    FeistelCipher.left = FeistelCipher.right;
                    FeistelCipher.right = swap;
                }
                // This swap undoes the last round's swap. roundKeys[16] and [17] are then XORed
                // onto right and left, so eighteen keys are used in all.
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
                // The block at index i writes chars 2i to 2i+3; the second block, at i=2, fills
                // positions 4 to 7.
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

    private void reportEvent(String eventName, JSONObject data, View view, Object arg3, Activity activity) {
        // The list always holds data, view, arg3 and activity in that order, with arg3 null for
        // callbacks that have no extra argument. The fourth argument is always false.
        EventReporter.access$14800(eventReporter, decrypt(new int[]{}, 15 - ExpandableListView.getPackedPositionType(0L)).intern() + eventName, flag, false, Arrays.asList(data, view, arg3, activity));
    }

    @Override
    public void onViewEvent(JSONObject data, View view, Activity activity) {
        reportEvent(decrypt(new int[]{}, View.combineMeasuredStates(0, 0) + 12).intern(), data, view, null, activity);
    }

    @Override
    public void onViewEventUntyped(JSONObject data, Object arg1, Object arg2) {
        // The casts throw ClassCastException if the arguments are not a View and an Activity.
        onViewEvent(data, (View) arg1, (Activity) arg2);
    }

    @Override
    public void onViewEventFull(JSONObject data, Object view, Object arg3, Object activity) {
        onViewFinishedWithArgs(data, (View) view, arg3, (Activity) activity);
    }

    @Override
    public void onViewFinished(JSONObject data, View view, Activity activity) {
        reportEvent(decrypt(new int[]{}, TextUtils.getTrimmedLength("") + 11).intern(), data, view, null, activity);
    }

    @Override
    public void onViewFinishedWithArgs(JSONObject data, View view, Object arg3, Activity activity) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign term is -1, 0 or 1 depending on uptimeMillis, so the decoded length is 17, 16
        // or 15.
        reportEvent(decrypt(new int[]{}, 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), data, view, arg3, activity);
    }

    @Override
    public void onViewFinishedUntyped(JSONObject data, Object arg1, Object arg2) {
        // Forwards to onViewLoaded rather than onViewFinished.
        onViewLoaded(data, (View) arg1, (Activity) arg2);
    }

    @Override
    public void onViewError(JSONObject data, View view, Activity activity) {
        reportEvent(decrypt(new int[]{}, View.combineMeasuredStates(0, 0) + 16).intern(), data, view, null, activity);
    }

    @Override
    public void onViewErrorWithArgs(JSONObject data, View view, Object arg3, Activity activity) {
        reportEvent(decrypt(new int[]{}, TextUtils.indexOf("", "", 0) + 9).intern(), data, view, arg3, activity);
    }

    @Override
    public void onViewErrorUntyped(JSONObject data, Object arg1, Object arg2) {
        // Forwards to onViewProgress.
        onViewProgress(data, (View) arg1, (Activity) arg2);
    }

    @Override
    public void onViewErrorFull(JSONObject data, Object arg1, Object arg2, Object arg3) {
        // Forwards to onViewLoadedWithArgs, with arg2 as the extra argument.
        onViewLoadedWithArgs(data, (View) arg1, arg2, (Activity) arg3);
    }

    @Override
    public void onViewLoaded(JSONObject data, View view, Activity activity) {
        reportEvent(decrypt(new int[]{}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8).intern(), data, view, null, activity);
    }

    @Override
    public void onViewLoadedWithArgs(JSONObject data, View view, Object arg3, Activity activity) {
        reportEvent(decrypt(new int[]{}, TextUtils.indexOf("", '0') + 21).intern(), data, view, arg3, activity);
    }

    @Override
    public void onViewLoadedUntyped(JSONObject data, Object view, Object activity) {
        // Forwards to onViewError.
        onViewError(data, (View) view, (Activity) activity);
    }

    @Override
    public void onViewProgress(JSONObject data, View view, Activity activity) {
        reportEvent(decrypt(new int[]{}, TextUtils.indexOf("", "") + 11).intern(), data, view, null, activity);
    }

    @Override
    public void onViewProgressUntyped(JSONObject data, Object view, Object activity) {
        // Forwards to onViewFinished.
        onViewFinished(data, (View)view, (Activity)activity);
    }

    @Override
    public void onViewProgressFull(JSONObject data, Object arg, Object arg2, Object activity) {
        // Forwards to onViewErrorWithArgs, with arg2 as the extra argument.
        onViewErrorWithArgs(data, (View)arg, arg2, (Activity)activity);
    }
}
