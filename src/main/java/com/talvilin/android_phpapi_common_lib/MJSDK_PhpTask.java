/*
 * A lifecycle task that, when run, logs a start message, calls MJSDK_ReTrackObjectMgr.doReTrack,
 * and then asks the shared MJSDK_SDKServer_TimeStamp instance to request a server timestamp.
 */
package com.talvilin.android_phpapi_common_lib;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;
import com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack.MJSDK_ReTrackObjectMgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleTask;

public class MJSDK_PhpTask implements MJSDK_LifecycleTask {
    public static final String TAG = "PhpTask";

    @Override // com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleTask
    public void run() {
        AppLog.i(TAG, "PhpTask run...");
        MJSDK_ReTrackObjectMgr.doReTrack();
        // This timestamp request goes through the same getInstance object that the activity-result
        // onResume hook uses.
        MJSDK_SDKServer_TimeStamp.getInstance().reqTimeStampFromServer();
    }
}
