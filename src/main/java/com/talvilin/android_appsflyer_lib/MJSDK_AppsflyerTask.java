/*
 * Each run hands off to MJSDK_AppsflyerLib_EventCacheMgr.checkAndReport; when and how often it
 * runs is up to whatever schedules MJSDK_LifecycleTask instances.
 */
package com.talvilin.android_appsflyer_lib;

import com.talvilin.android_appsflyer_lib.AppsflyerMgr.MJSDK_AppsflyerLib_EventCacheMgr;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleTask;

/**
 * 定时任务: SDK 初始化完成后补发缓存的自定义事件
 */
public class MJSDK_AppsflyerTask implements MJSDK_LifecycleTask {

    @Override
    public void run() {
        MJSDK_AppsflyerLib_EventCacheMgr.checkAndReport();
    }
}
