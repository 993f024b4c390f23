/*
 * A sink for SDK steps: an int event code plus a params string.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

/**
 * sdk步骤上报接口
 */
public interface _IMJSDK_Track_SdkStep
{
    void sdkStepReport(int event, String params);
}
