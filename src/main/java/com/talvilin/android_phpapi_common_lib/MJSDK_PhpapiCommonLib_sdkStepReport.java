/*
 * Sends SDK step events to the server as JSON trace reports. Each call builds a payload with the
 * step number, user id, app version name and the extend text, adds a protocol field for two steps,
 * and hands it to the trace tool with a callback that only logs the outcome. Any exception while
 * building or sending is caught and printed, so callers never see it.
 */
package com.talvilin.android_phpapi_common_lib;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack.MJSDK_ReTrackObjectMgr;
import com.talvilin.android_phpapi_common_lib.MsgDealer.MJSDK_PhpapiCommonLib_Trace_Tool;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.Track_Common_Info.MJSDK_Track_Common_Info;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Track_SdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_PhpapiCommonLib_sdkStepReport implements _IMJSDK_Track_SdkStep {
    public static final String TAG = "MJSDK_PhpapiCommonLib_sdkStepReport";

    @Override
    public void sdkStepReport(final int step, final String extend) {
        AppLog.i(TAG, "step=" + step + ", extend=" + extend);

        try {
            // 这两个步骤中来自游戏侧 trace 的上报不再打点
            if ((step == 10102 || step == 10105) &&
                    extend.contains("trace") &&
                    extend.contains("game")) {
                // Steps 10102 and 10105 are skipped only when extend contains both words; for
                // example, extend "game trace" is dropped, while "game" alone is sent.
                return;
            }

            JSONObject param = new JSONObject();
            param.put("step", step);
            param.put("uid", MJSDK_Track_Common_Info.getUid());
            param.put("login_tag", MJSDK_CommonMethod.getVersionName(MJSDK_PhpapiCommonLib_InitDealer.g_activity));

            // Steps 10102 and 10103 get a protocol field, which is empty unless extend is JSON
            // with a protocol key; 10105 never gets one.
            if (step == 10102 || step == 10103) {
                String protocol = getProtocol(extend);
                param.put("protocol", protocol);
            }

            param.put("extend", extend);

            MJSDK_PhpapiCommonLib_Trace_Tool.requestTraceByServer(
                    param,
                    MJSDK_SDKServerAPI.GAME_TRACE_SDK_STEP_REPORT,
                    MJSDK_ReTrackObjectMgr.TrackType.sdk_step_report,
                    new _IMJSDK_MsgCommiter() {
                        @Override
                        public void commitCallbackMsg(String msg) {
                            AppLog.i(TAG, "sdkStepReport Suc");
                        }

                        @Override
                        public void commitFail(int errorCode, String errorMsg) {
                            AppLog.w(TAG, "sdkStepReport Fail!code = " + errorCode + ", step= " + step + ", extend=" + errorMsg);
                        }

                        // Proxy callbacks are left empty, so results delivered that way are
                        // ignored.
                        @Override
                        public void commitCallbackMsgByProxy(String msg) {

                        }

                        @Override
                        public void commitFailByProxy(int errorCode, String errorMsg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getProtocol(String _extend) {
        try {
            // For extend {"protocol":"https"} this returns https; plain text, or JSON without the
            // key, falls through to an empty string.
            JSONObject extendJson = new JSONObject(_extend);
            if (extendJson.has("protocol")) {
                return extendJson.getString("protocol");
            }
        } catch (Exception e) {
            AppLog.i(TAG, "扩展参数不是json格式" + _extend);
        }
        return "";
    }
}
