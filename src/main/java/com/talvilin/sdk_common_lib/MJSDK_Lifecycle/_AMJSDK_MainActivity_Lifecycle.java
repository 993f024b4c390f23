/*
 * Every callback body here is empty, including the four that implement _IMJSDK_Activity_Result, so
 * any callback a subclass leaves alone does nothing. The methods that do not come from that
 * interface copy Android Activity names and parameters. They have no @Override because this class
 * does not extend Activity.
 */
package com.talvilin.sdk_common_lib.MJSDK_Lifecycle;

import android.content.Intent;
import android.os.Bundle;

import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;

/**
 * MainActivity 生命周期回调基类，由 MJSDK_MainActivity_Lifecycle 转发；子类只覆盖需要的回调
 */
public abstract class _AMJSDK_MainActivity_Lifecycle implements _IMJSDK_Activity_Result
{
    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onRestart() {}

    public void onPause() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public void onResume() {}

    public void onStop() {}

    public void onNewIntent(Intent intent) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onDestroy() {}

    public void onWindowFocusChanged(boolean hasFocus) {}

    public void onBackPressed() {}
}
