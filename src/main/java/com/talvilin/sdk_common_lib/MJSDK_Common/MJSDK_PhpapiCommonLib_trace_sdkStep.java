/*
 * Holds one shared step-report sink and forwards sdkStepReport calls to it. Until
 * setMJSDK_PhpapiCommonLib_trace_sdkStep installs a _IMJSDK_Track_SdkStep, reports are dropped
 * silently. Setting another sink replaces the previous one, and passing null turns reporting off
 * again. _AMJSDK_Common_BasicVersion uses it to report version errors with event 10003.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

/**
 * @Description: Report sdk step
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class MJSDK_PhpapiCommonLib_trace_sdkStep {

    private static MJSDK_PhpapiCommonLib_trace_sdkStep _g_instance = new MJSDK_PhpapiCommonLib_trace_sdkStep();

    // sdk步骤上报对象
    private _IMJSDK_Track_SdkStep _trackSdkStep = null;

    /**
     * 实例化
     * @return
     */
    public static MJSDK_PhpapiCommonLib_trace_sdkStep getInstance() {
        if (null == _g_instance) {
            _g_instance = new MJSDK_PhpapiCommonLib_trace_sdkStep();
        }

        return _g_instance;
    }

    /**
     * 设置sdk步骤上报接口
     * @param obj
     */
    public void setMJSDK_PhpapiCommonLib_trace_sdkStep(_IMJSDK_Track_SdkStep obj) {
        _trackSdkStep = obj;
    }

    /**
     * sdk步骤上报
     * @param event
     * @param params
     */
    public void sdkStepReport(final int event, final String params) {
        if (null != _trackSdkStep) {
            _trackSdkStep.sdkStepReport(event, params);
        }
    }
}
