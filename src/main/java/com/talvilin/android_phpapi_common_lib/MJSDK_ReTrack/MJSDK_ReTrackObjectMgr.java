/*
 * Keeps one retry pool per track type in a static map and routes payloads and retry rounds to
 * them. init fills the map once, and each type posts to /api/game_trace/ followed by its enum
 * name. addData runs init lazily, but doReTrack does not, so calling doReTrack first finds an
 * empty map and sends nothing.
 */
package com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack;

import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibEventCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.trace.MJSDK_PhpapiCommonLib_Msg_trace_reReportEnable;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MJSDK_ReTrackObjectMgr {
    private static final String TAG = "ReTrackObjectMgr";

    public enum TrackType {
        activate_report,
        ad_cash,
        err_report,
        step_report,
        sdk_step_report
    }

    private static final Map<TrackType, MJSDK_ReTrackObject> trackDataMap = new ConcurrentHashMap<>();
    private static boolean _isInit = false;
    public static void init(){
        if (_isInit) return;
        _isInit = true;
        for (TrackType t: TrackType.values()) {
            // 每种类型对应 /api/game_trace/ 下以类型名命名的接口
            trackDataMap.put(t, new MJSDK_ReTrackObject(t, "/api/game_trace/"+t.name()));
        }
    }

    public static void addData(TrackType trackType, String _traceParam){
        if (!_isInit) init();
        // When re-reporting is switched off, the payload is dropped without a log line, even
        // though the pools already exist.
        if (!MJSDK_PhpapiCommonLib_Msg_trace_reReportEnable.getReportEnable()) return;

        MJSDK_ReTrackObject mjSDK_reTrackObject = trackDataMap.get(trackType);
        if (null == mjSDK_reTrackObject){
            String desc = "not found trackType: "+trackType.name();
            AppLog.e(TAG, desc);
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(MJSDK_PhpapiCommonLibEventCode.C_ReTrack_Fail, desc);
            return;
        }
        // The enum name becomes the tag, so log lines for a type show names such as step_report.
        mjSDK_reTrackObject.addData(new MJSDK_ReTrackData(trackType.name(), _traceParam));
    }

    public static void doReTrack(){
        AppLog.i(TAG, "Starting to execute re-track tasks...");
        for (MJSDK_ReTrackObject mjSDK_reTrackObject: trackDataMap.values()) {
            mjSDK_reTrackObject.doReTrack();
        }
    }
}
