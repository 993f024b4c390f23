package com.talvilin.mjsdk_unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric drops what Activity.startActivityIfNeeded starts (it bypasses the Instrumentation);
 * here it is started as startActivityForResult would, so the host runs it and returns its result.
 */
@Implements(Activity.class)
public class HostShadowActivity extends ShadowActivity
{
    @Implementation
    protected boolean startActivityIfNeeded(Intent _intent, int _requestCode, Bundle _options)
    {
        realActivity.startActivityForResult(_intent, _requestCode, _options);
        return true;
    }
}
