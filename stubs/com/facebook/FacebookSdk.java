// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): only the members this project calls.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk
{
    public static boolean autoLogAppEventsEnabled;
    public static boolean advertiserIDCollectionEnabled;

    public static void setAutoLogAppEventsEnabled(boolean _flag)
    {
        autoLogAppEventsEnabled = _flag;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean _flag)
    {
        advertiserIDCollectionEnabled = _flag;
    }

    /** The app id from the application meta-data "facebook_app_id" ("" when absent). */
    public static String getApplicationId(Context _ctx)
    {
        try {
            Bundle meta = _ctx.getPackageManager().getApplicationInfo(_ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object v = meta == null ? null : meta.get("facebook_app_id");
            return v == null ? "" : v.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
