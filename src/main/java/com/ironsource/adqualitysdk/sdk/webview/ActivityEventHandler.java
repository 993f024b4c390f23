/*
 * Forwards activity start and stop callbacks to the event reporter. Each callback decodes an event
 * name and passes it to notifyActivity. When EventReporter.access$15100 accepts the activity
 * against the stored list, notifyActivity puts a second decoded string in front of the name. It
 * reports the result through access$14800 and then queues a DispatchTask on TaskRunner. decrypt
 * holds CharTableCipher.lock because it keeps its loop index and length in shared static fields of
 * CharTableCipher.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

final class ActivityEventHandler implements ActionListener {
    private static boolean useBytes = true;
    private static int charOffset = 271;
    private static boolean useChars = true;
    private static char[] charTable = {};

    /**
     * Reporter that each accepted event is sent to through access$14800.
     */
    final EventReporter m;
    /**
     * List passed to access$15100 with each activity to decide whether that activity's events are
     * reported at all.
     */
    private List month;

    ActivityEventHandler(EventReporter eventReporter, List month) {
        m = eventReporter;
        this.month = month;
    }

    // Decodes an encoded string by reading the input backwards and mapping each code through the char table.
    private static String decrypt(String text, int shift, int[] codes, String byteText) {
        try {
            byte[] byteData = byteText != null ? byteText.getBytes("") : null;
            char[] charData = text != null ? text.toCharArray() : null;
            String result;
            synchronized (CharTableCipher.lock) {
                char[] table = charTable;
                int offset = charOffset;
                // useBytes is checked before useChars, and codes is read only when both flags are
                // false. Output position i reads input position length-1-i, so the text comes out
                // reversed: for length 3, output[0] comes from input[2]. Byte input adds shift
                // before the table lookup, while char and code input subtract it.
                if (useBytes) {
                    char[] output = new char[CharTableCipher.length = byteData.length];
                    CharTableCipher.index = 0;
                    while (CharTableCipher.index < CharTableCipher.length) {
                        output[CharTableCipher.index] = (char) (table[byteData[CharTableCipher.length - 1 - CharTableCipher.index] + shift] - offset);
                        CharTableCipher.index++;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[CharTableCipher.length = charData.length];
                    CharTableCipher.index = 0;
                    while (CharTableCipher.index < CharTableCipher.length) {
                        output[CharTableCipher.index] = (char) (table[charData[CharTableCipher.length - 1 - CharTableCipher.index] - shift] - offset);
                        CharTableCipher.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[CharTableCipher.length = codes.length];
                CharTableCipher.index = 0;
                while (CharTableCipher.index < CharTableCipher.length) {
                    output[CharTableCipher.index] = (char) (table[codes[CharTableCipher.length - 1 - CharTableCipher.index] - shift] - offset);
                    CharTableCipher.index++;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions, such as the one getBytes can throw, leave this
            // method without being declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        notifyActivity(decrypt(null, TextUtils.getCapsMode("", 0, 0) + 127, null, "").intern(), activity, month);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        notifyActivity(decrypt(null, TextUtils.getOffsetBefore("", 0) + 127, null, "").intern(), activity, month);
    }

    private void notifyActivity(String eventName, Activity activity, List<String> list) {
        // An activity rejected here drops the event completely: nothing is reported and no task is
        // queued.
        if (EventReporter.access$15100(activity, list)) {
            String fullEventName = decrypt(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "").intern() + eventName;
            // The event is reported synchronously first, with the activity as the only argument.
            // The same name and activity then go to a DispatchTask, which also holds this handler
            // and runs through TaskRunner.
            EventReporter.access$14800(m, fullEventName, true, false , Collections.singletonList(activity));
            TaskRunner.execute(new DispatchTask(this, fullEventName, activity));

        }
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler treats
        // that branch as ending.
        throw (T) thrown;
    }
}
