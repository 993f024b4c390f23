/*
 * Reply channel for one Unity call, keeping the callback id and the mainOrder, subOrder and args
 * of the request. Each commit method does nothing when the id is 0. Otherwise it sends the result
 * to Unity, directly through MJSDK_Unity or, in the ByProxy variants, through
 * MJSDK_Unity_CallBack_Proxy, and then reports trace step 10102 for success or 10103 for failure,
 * tagged with the path taken.
 */
package com.talvilin.mjsdk_unity.MsgCommiter;

import com.talvilin.mjsdk_unity.MJSDK_Unity;
import com.talvilin.mjsdk_unity.MJSDK_Unity_CallBack_Proxy;
import com.talvilin.mjsdk_unity.MJSDK_Unity_Msg_Format;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Msg_Format;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_Unity_MsgCommiter implements _IMJSDK_MsgCommiter
{
    //unity 的回调对象
    private long _m_lCallbackId;
    //消息三元主键
    private String _m_mainOrder;
    private String _m_subOrder;
    private String _m_arg;

    /**
     * MainActivity.unityCallFunc builds one per request with a non-zero id; the zero checks below
     * still make an instance with id 0 do nothing.
     */
    public MJSDK_Unity_MsgCommiter(long _callbackId, String _mainOrder, String _subOrder, String _arg)
    {
        _m_lCallbackId = _callbackId;
        _m_mainOrder = _mainOrder;
        _m_subOrder = _subOrder;
        _m_arg = _arg;
    }

    //得到本次回调的id
    public long getCallbackId()
    {
        return _m_lCallbackId;
    }

    @Override
    public void commitFail(int _errCode,String _errInfo)
    {
        if(0 == _m_lCallbackId)
        {//本身是一个不需要回调的消息
            return;
        }

        // The reply goes to Unity before the trace, so a trace that throws cannot stop the reply;
        // the trace pairs the original args and orders with the error code and text.
        MJSDK_Unity.unityCallbackFail(_m_lCallbackId,_errCode, _errInfo);
        //流程埋点
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10103 ,MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg,_m_mainOrder, _m_subOrder, _errInfo, _errCode,"【SDKToEngine-DealFail】"));
    }

    @Override
    public void commitCallbackMsg(String _msg)
    {
        // On success the trace uses error code 0 and puts the reply text where the failure paths
        // put the error info.
        if(0 == _m_lCallbackId)
        {//本身是一个不需要回调的消息
            return;
        }
        //本消息要按照unity的标准，又要加上三元索引
        MJSDK_Unity.unityCallBackDealer(_m_lCallbackId, _msg);
        //流程埋点
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10102 ,MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg,_m_mainOrder, _m_subOrder, _msg, 0,"【SDKToEngine-DealSuc】"));
    }

    @Override
    public void commitFailByProxy(int errCode, String errInfo)
    {
        // The ByProxy variants build the full Unity reply string here with MJSDK_Unity_Msg_Format
        // and pass the finished string to the proxy, while the direct variants pass the id and
        // parts to MJSDK_Unity.
        if(0 == _m_lCallbackId)
        {//本身是一个不需要回调的消息
            return;
        }
        //本消息要按照unity的标准，又要加上三元索引
        //调用函数时，确认要做代理
        MJSDK_Unity_CallBack_Proxy.onSDKDealFail(MJSDK_Unity_Msg_Format.resetSDKDealFailMsg(_m_lCallbackId,errCode,errInfo));
        //流程埋点
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10103 ,MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg,_m_mainOrder, _m_subOrder, errInfo, errCode,"【SDKToEngine-DealFail-ByProxy】"));
    }

    @Override
    public void commitCallbackMsgByProxy(String msg)
    {
        if(0 == _m_lCallbackId)
        {//本身是一个不需要回调的消息
            return;
        }
        //本消息要按照unity的标准，又要加上三元索引
        //调用函数时，确认要做代理
        MJSDK_Unity_CallBack_Proxy.onSDKDealDone(MJSDK_Unity_Msg_Format.retSDKDealDoneMsg(_m_lCallbackId,msg));
        //流程埋点
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10102 ,MJSDK_Msg_Format.reSetSDKDealMsg(_m_arg,_m_mainOrder, _m_subOrder, msg, 0,"【SDKToEngine-DealSuc-ByProxy】"));
    }



}
