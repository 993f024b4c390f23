/*
 * Answers sys/info requests: the JSON message must carry a tag, and the switch maps each known tag
 * to one value from Locale, Build, MJSDK_CommonMethod, MJSDK_SafeAreaUtils, DeviceInfoManage or
 * DeviceUuid, sent as a string through commitCallbackMsg. A missing tag fails with 10102, and an
 * unknown one fails with 10100 carrying the original message. The DeviceInfoManage and DeviceUuid
 * getters give empty strings or 0 until data collection is enabled, so those tags answer "" or "0"
 * rather than failing.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.Util.MJSDK_SafeAreaUtils;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 获取手机系统信息，包括语言，版本号，手机型号
 * lan，country，model，version，resolution，mac_address，cpu_numCores，cpu_maxFreq，cpu_minFreq，cpu_usage，
 * memory_usage，device_id，app_version，safeArea，storage_info
 */
public class MJSDK_BasicLib_Msg_sys_info extends _AMJSDK_MsgSubDealer {

    private static final String TAG = "MJSDK_BasicLib_Msg_sys_info";
    private Activity _unity_activity;

    public MJSDK_BasicLib_Msg_sys_info(Activity unity3dAct) {
        super();
        _unity_activity = unity3dAct;
    }

    @Override
    public String getMainOrderStr() {
        return "sys";
    }

    @Override
    public String getSubOrderStr() {
        return "info";
    }

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            JSONObject rcvObj = new JSONObject(msg);
            if (!rcvObj.has("tag")) {
                _commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
                return;
            }
            String tag = rcvObj.getString("tag");
            // Stays null only on the default branch, which returns before the callback.
            String dealRst = null;

            switch (tag) {
                case "lan": {
                    dealRst = MJSDK_CommonMethod.getSysLan();
                    break;
                }
                case "country": {
                    dealRst = Locale.getDefault().getCountry();
                    break;
                }
                case "model": {
                    dealRst = android.os.Build.MODEL;
                    break;
                }
                case "version": {
                    dealRst = android.os.Build.VERSION.RELEASE;
                    break;
                }
                case "resolution": {
                    dealRst = DeviceInfoManage.getResolution(_unity_activity);
                    break;
                }
                case "mac_address": {
                    dealRst = DeviceInfoManage.getMacAddress();
                    break;
                }
                case "cpu_numCores": {
                    // Numeric results become strings through + "", so 8 cores are reported as "8".
                    dealRst = DeviceInfoManage.getNumberOfCPUCores() + "";
                    break;
                }
                case "cpu_maxFreq": {
                    dealRst = DeviceInfoManage.getCpuFreq(1) + "";
                    break;
                }
                case "cpu_minFreq": {
                    // Any argument other than 1 selects the minimum frequency.
                    dealRst = DeviceInfoManage.getCpuFreq(2) + "";
                    break;
                }
                case "cpu_usage": {
                    // This tag blocks for about 5 seconds while getCurProcessCpuRate takes its two
                    // samples.
                    dealRst = DeviceInfoManage.getCurProcessCpuRate() + "";
                    break;
                }
                case "memory_usage": {
                    dealRst = DeviceInfoManage.getMemory() + "";
                    break;
                }
                case "device_id": {
                    // The activity serves as the Context for both the preferences and the
                    // ANDROID_ID lookup.
                    dealRst = DeviceUuid.getDeviceUuid(_unity_activity);
                    break;
                }
                case "app_version": {
                    dealRst = MJSDK_CommonMethod.getVersionName(_unity_activity);
                    break;
                }
                case "safeArea": {
                    // The activity's currently focused view is the input to the safe-area lookup.
                    dealRst = MJSDK_SafeAreaUtils.getCurrentSafeArea(_unity_activity.getCurrentFocus());
                    break;
                }
                case "storage_info": {
                    // Returns a JSON string with total and free memory, or "" on failure.
                    dealRst = DeviceInfoManage.getStorageInfo(_unity_activity);
                    break;
                }
                default:
                    // Unknown tags fail with the raw message and no exception text.
                    _commiter.commitFail(10100, msg);
                    return;
            }

            _commiter.commitCallbackMsg(dealRst);
        } catch (Exception e) {
            _commiter.commitFail(10100, msg + "\n" + e.getMessage());
        }
    }
}
