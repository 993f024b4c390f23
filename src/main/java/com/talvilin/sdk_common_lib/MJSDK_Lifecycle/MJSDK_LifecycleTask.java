package com.talvilin.sdk_common_lib.MJSDK_Lifecycle;

/**
 * 定时任务接口，由 MJSDK_LifecycleManager 定时调用
 */
public interface MJSDK_LifecycleTask
{
    void run();
}
