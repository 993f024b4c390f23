/*
 * A contract with one method, which receives an Intent newly delivered to an activity.
 */
package com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend;

import android.content.Intent;

/**
 * onNewIntent 回调接口，由 MJSDK_Activity_Result_Extend_Mgr 调用
 */
public interface MJSDK_Activity_Result_Extend
{
    void onNewIntent(Intent intent);
}
