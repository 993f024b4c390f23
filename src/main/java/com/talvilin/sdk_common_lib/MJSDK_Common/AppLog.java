/*
 * Routes SDK log messages to logcat and to a LogFileMgr, both gated by a SHOWLOG boolean read from
 * the manifest meta-data during init. Each level method (i, e, w) drops null messages and prefixes
 * the tag with TAG, so a tag of "Pay" is logged as "MJSDK_ANDROID_Pay". fileWrite ignores both the
 * flag and the prefix and sends every message to the file manager. init must run before any call
 * that reaches logFileMgr, because that field is only assigned there.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

import android.content.Context;
import android.util.Log;

import com.talvilin.sdk_common_lib.MJSDK_Common.Util.LogFileMgr;

/**
 * @Description: App Log manager.
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class AppLog {
    public static final String TAG = "MJSDK_ANDROID_";
    public static final String SHOWLOG = "SHOWLOG";
    private static boolean IS_SHOW_LOG = false;
    private static Context _context;
    private static LogFileMgr logFileMgr;

    /**
     * Init.
     *
     * @param context
     */
    public static void init(Context context) {
        _context = context;
        // A missing SHOWLOG key reads as false, so logging stays off unless the manifest turns it
        // on.
        IS_SHOW_LOG = MJSDK_CommonMethod.getBooleanMetaDataValue(context, SHOWLOG);
        // Written with Log.e directly rather than through e(), so the flag's value shows in logcat
        // even when logging is off.
        Log.e(TAG, "IS_SHOW_LOG: " + IS_SHOW_LOG);
        logFileMgr = new LogFileMgr();
        logFileMgr.init(context, IS_SHOW_LOG);
    }

    /**
     * i info.
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (msg == null) {
            return;
        }
        printLog_I(tag, msg);
    }

    private static void printLog_I(String tag, String msg) {
        String newCurTag = TAG + tag;
        if (IS_SHOW_LOG) {
            Log.i(newCurTag, msg);
            logFileMgr.addCurLog(newCurTag + ": " + msg);
        }
    }

    /**
     * e Error.
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (msg == null) {
            return;
        }
        printLog_E(tag, msg);
    }

    private static void printLog_E(String tag, String msg) {
        String newCurTag = TAG + tag;
        if (IS_SHOW_LOG) {
            Log.e(newCurTag, msg);
            logFileMgr.addCurLog(newCurTag + ": " + msg);
        }
    }

    /**
     * w warn.
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (msg == null) {
            return;
        }
        printLog_W(tag, msg);
    }

    private static void printLog_W(String tag, String msg) {
        String newCurTag = TAG + tag;
        if (IS_SHOW_LOG) {
            Log.w(newCurTag, msg);
            logFileMgr.addCurLog(newCurTag + ": " + msg);
        }
    }

    public static void fileWrite(String tag, String msg) {
        fileWrite_W(tag, msg);
    }

    private static void fileWrite_W(String tag, String msg) {
        logFileMgr.addCurLog(tag + ": " + msg);
    }
}
