package com.talvilin.android_garrimex_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleTask;

/**
 * Lifecycle task: once GarriMex is initialized, asks it for the unread message count on each pass;
 * the count reaches the engine through the MESSAGE_ARRIVAL listener.
 */
public class MJSDK_GarrimexTask implements MJSDK_LifecycleTask {
    public static final String TAG = "GarrimexTask";

    @Override
    public void run() {
        AppLog.i(TAG, "GarrimexTask run...");
        if (MJSDK_GarrimexSdk.isInit) {
            MJSDK_GarrimexSdk.getInstance().fetchUnreadMessageCount();
        }
    }
}
