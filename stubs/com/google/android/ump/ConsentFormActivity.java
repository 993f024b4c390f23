// Part of the Google UMP stand-in: the consent form. The user accepts and closes it at once.
package com.google.android.ump;

import android.app.Activity;
import android.os.Bundle;

public class ConsentFormActivity extends Activity
{
    @Override
    protected void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        System.out.println("[UMP] consent form shown, the user accepts");
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        UserMessagingPlatform.formClosed();
    }
}
