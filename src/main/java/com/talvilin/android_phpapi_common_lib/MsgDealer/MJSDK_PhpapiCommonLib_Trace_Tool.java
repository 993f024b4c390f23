/*
 * Sends one tracking event. It merges common device fields with the caller's JSON and posts the
 * result with the Track header. Each callback is relayed to the optional caller commiter, and a
 * payload that failed for a qualifying reason is queued in MJSDK_ReTrackObjectMgr for a later
 * resend. MJSDK_PhpapiCommonLib_InitDealer.g_activity must be set before any event can be sent.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer;

import android.app.Activity;
import android.os.Build;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLib_InitDealer;
import com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack.MJSDK_ReTrackObjectMgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceInfoManage;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MJSDK_PhpapiCommonLib_Trace_Tool {

    /**
     * 异步跟踪Server，失败则添加本地跟踪缓存
     * @param _msgJson 来自事件调用时传入的参数
     * @param _serverApi 埋点上报的接口
     * @param _trackType 埋点类型，失败时决定缓存补偿的容器
     * @param _commiter
     */
    public static void requestTraceByServer(JSONObject _msgJson,
                                            final String _serverApi,
                                            final MJSDK_ReTrackObjectMgr.TrackType _trackType,
                                            final _IMJSDK_MsgCommiter _commiter){
        try {
            // The activity feeds the resolution and memory fields. Without it nothing is sent and
            // the caller receives code -1.
            Activity g_activity = MJSDK_PhpapiCommonLib_InitDealer.g_activity;
            if (g_activity == null) {
                if (_commiter != null) {
                    _commiter.commitFail(-1, "Activity is null, SDK not initialized.");
                }
                return;
            }

            // 1. 构建完整的埋点数据，包含通用参数和专属参数
            Map<String, Object> fullParamsMap = buildFullCommonParameters(g_activity);
            // A null _msgJson sends only the common fields.
            if (_msgJson != null) {
                fullParamsMap = MJSDK_CommonMethod.traverseJsonToMap(_msgJson, fullParamsMap);
            }
            // The payload is serialized once, so the same string is both sent and, on a qualifying
            // failure, cached. A retry therefore resends the original op_time.
            final String finalParamStr = new JSONObject(fullParamsMap).toString();

            // 2. 发送请求
            MJSDK_PhpapiCommonLib_Com_Tool.reqByServer(
                    MJSDK_HeartbeatMgr.ServerHeaderType.Track,
                    _serverApi,
                    finalParamStr, new _IMJSDK_MsgCommiter() {
                @Override
                public void commitFail(int _code, final String _errMsg) {
                    if (_commiter != null) {
                        _commiter.commitFail(_code, _errMsg);
                    }
                    // 非sdk_step_report类型且错误信息包含30003时，才加入本地缓存等待重新上报
                    if (_trackType != MJSDK_ReTrackObjectMgr.TrackType.sdk_step_report && _errMsg.contains(String.valueOf(MJSDK_PhpapiCommonLibError.C_Req_Exce))){
                        // Caching happens only for track types other than sdk_step_report, and
                        // only when the error message contains the C_Req_Exce code as text. Other
                        // failures are reported to the caller and then dropped.
                        MJSDK_ReTrackObjectMgr.addData(_trackType,finalParamStr);
                    }
                }

                @Override
                public void commitFailByProxy(int _errorCode, String _errMsg) {
                    if (_commiter != null) {
                        _commiter.commitFailByProxy(_errorCode, _errMsg);
                    }
                }

                @Override
                public void commitCallbackMsgByProxy(String _msgStr) {
                    if (_commiter != null) {
                        _commiter.commitCallbackMsgByProxy(_msgStr);
                    }
                }

                @Override
                public void commitCallbackMsg(String _msg) {
                    if (_commiter != null) {
                        _commiter.commitCallbackMsg(_msg);
                    }
                }
            }, MJSDK_PhpapiCommonLibError.C_Req_Trace_Fail);

        } catch (Exception e) {
            // Any exception while collecting device data or serializing is reported as 10100, and
            // nothing is cached.
            if (_commiter != null) {
                _commiter.commitFail(10100, "Failed to build or send trace request: " + e.getMessage());
            }
        }
    }

    /**
     * 构建所有埋点都需要的通用参数，无需调用方手动指定
     * @param g_activity Activity实例
     * @return 包含所有通用参数的Map
     */
    private static Map<String, Object> buildFullCommonParameters(Activity g_activity){
        // A TreeMap keeps keys sorted, so the serialized payload lists its fields alphabetically.
        Map<String, Object> mapTraceData = new TreeMap<>();
        mapTraceData.put("system", "aos");
        mapTraceData.put("mac", DeviceInfoManage.getMacAddress());
        mapTraceData.put("devres", DeviceInfoManage.getResolution(g_activity));
        mapTraceData.put("cpunum", String.valueOf(DeviceInfoManage.getNumberOfCPUCores()));
        mapTraceData.put("cpumaxf", String.valueOf(DeviceInfoManage.getCpuFreq(1)));
        mapTraceData.put("cpuminf", String.valueOf(DeviceInfoManage.getCpuFreq(2)));
        mapTraceData.put("os", Build.VERSION.RELEASE);
        mapTraceData.put("device", Build.MODEL);
        mapTraceData.put("language", MJSDK_CommonMethod.getSysLan());
        mapTraceData.put("runm", DeviceInfoManage.getTotalMemory(g_activity));
        // The time is fixed when the map is built, not when the request is finally delivered.
        mapTraceData.put("op_time", String.valueOf(MJSDK_SDKServer_TimeStamp.getInstance().getCurTime()));
        return mapTraceData;
    }
}
