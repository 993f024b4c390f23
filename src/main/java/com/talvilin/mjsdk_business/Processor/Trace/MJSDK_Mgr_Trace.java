/*
 * Static trace helpers that forward an event message to a named component through
 * MJSDK_Bridge.callMJSDKFun; the two methods differ only in the function name requested,
 * "customEvent" or "purchaseEvent", and the commiter is passed along unchanged.
 */
package com.talvilin.mjsdk_business.Processor.Trace;

import com.talvilin.mjsdk_business.MJSDK_Bridge.MJSDK_Bridge;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

//说明：
//埋点管理器
public class MJSDK_Mgr_Trace
{
    /**
     * 说明：
     * 通过Bridge调用指定组件的customEvent接口
     */
    public static void traceCustomEvent(String _componentTag, String msg, _IMJSDK_MsgCommiter _commiter)
    {
        MJSDK_Bridge.callMJSDKFun(_componentTag, "customEvent", msg, _commiter);
    }

    /**
     * 说明：
     * 通过Bridge调用指定组件的purchaseEvent接口
     */
    public static void traceCustomPurchase(String _componentTag, String msg, _IMJSDK_MsgCommiter _commiter)
    {
        MJSDK_Bridge.callMJSDKFun(_componentTag, "purchaseEvent", msg, _commiter);
    }
}
