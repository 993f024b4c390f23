// Stand-in for SafeDK's Logger: the ad-safety SDK is not rebuilt; d() writes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger
{
    public static void d(String _msg)
    {
        Log.d("SafeDK", _msg);
    }
}
