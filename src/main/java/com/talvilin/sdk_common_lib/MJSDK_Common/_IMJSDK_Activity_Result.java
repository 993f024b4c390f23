/*
 * Mirrors four Android Activity callbacks with their exact signatures, so implementers get
 * permission results, resumes, activity results and destruction.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

import android.content.Intent;

/**
 * Activity 回调接口，由 MJSDK_Activity_Result 依次调用
 */
public interface _IMJSDK_Activity_Result
{
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
