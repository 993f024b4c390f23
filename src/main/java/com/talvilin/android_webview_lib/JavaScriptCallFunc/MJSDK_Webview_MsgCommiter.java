/*
 * Routes the outcome of one web-page request back to its JavaScript callback, and logs a trace
 * step for it. The fields are set once in the constructor and then only read. Each commit method
 * first hands the result to MJSDK_JavaScriptCallFuncMgr, then sends
 * MJSDK_PhpapiCommonLib_trace_sdkStep a report. That report is rebuilt from the original argument,
 * both orders, the message and a code. Success is reported under step 12102 with code 0, and
 * failure under step 12103 with the caller's error code.
 */
package com.talvilin.android_webview_lib.JavaScriptCallFunc;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Msg_Format;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_Webview_MsgCommiter implements _IMJSDK_MsgCommiter {
    /**
     * Selects which pending JavaScript callback receives the result. getCallbackId exposes it to
     * other code.
     */
    private long _m_lCallbackId;
    private String _m_mainOrder;
    private String _m_subOrder;
    /**
     * The request's original argument. It goes only into the trace reports and is never sent back
     * to the page.
     */
    private String _m_arg;

    public MJSDK_Webview_MsgCommiter(long _callbackId, String _mainOrder, String _subOrder, String _arg) {
        this._m_lCallbackId = _callbackId;
        this._m_mainOrder = _mainOrder;
        this._m_subOrder = _subOrder;
        this._m_arg = _arg;
    }

    public long getCallbackId(){
        return _m_lCallbackId;
    }

    @Override
    public void commitFail(int _errCode, String _failMsg) {
        // The page is answered before the trace report is made, so a failing report cannot keep
        // the result from being delivered.
        MJSDK_JavaScriptCallFuncMgr.javaScriptCallbackFail(this._m_lCallbackId, this._m_mainOrder, this._m_subOrder, _errCode, _failMsg);

        /** SDK交付流程追踪 */
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12103,
                MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _failMsg, _errCode, "【SDKToWeb-DealFail】"));
    }

    @Override
    public void commitCallbackMsg(String _backMsg) {
        MJSDK_JavaScriptCallFuncMgr.javaScriptCallBackDealer(this._m_lCallbackId, this._m_mainOrder, this._m_subOrder, _backMsg);

        /** SDK交付流程追踪 */
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12102,
                MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _backMsg, 0, "【SDKToWeb-DealSuc】"));
    }

    /**
     * Does the same as commitFail but with a different trace tag. In the web view's show handler
     * this variant is used for results that arrive later through the page-load listener.
     */
    @Override
    public void commitFailByProxy(int _errCode, String _failMsg) {
        MJSDK_JavaScriptCallFuncMgr.javaScriptCallbackFail(this._m_lCallbackId, this._m_mainOrder, this._m_subOrder, _errCode, _failMsg);

        /** SDK交付流程追踪 */
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12103,
                MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _failMsg, _errCode, "【SDKToWeb-DealFail-ByProxy】"));
    }

    /**
     * Mirrors commitCallbackMsg, differing only in the "-ByProxy" trace tag, so reports can tell
     * relayed results from direct ones.
     */
    @Override
    public void commitCallbackMsgByProxy(String _backMsg) {
        MJSDK_JavaScriptCallFuncMgr.javaScriptCallBackDealer(this._m_lCallbackId, this._m_mainOrder, this._m_subOrder, _backMsg);

        /** SDK交付流程追踪 */
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12102,
                MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg, _m_mainOrder, _m_subOrder, _backMsg, 0, "【SDKToWeb-DealSuc-ByProxy】"));
    }
}
