package com.talvilin.sdk_common_lib.MJSDK_MsgDispather;

/**
 * 消息回复接口：每条消息的处理结果通过本接口回报给调用方
 */
public interface _IMJSDK_MsgCommiter
{
    //回报处理成功消息
    void commitCallbackMsg(String _msg);

    //回报处理失败消息
    void commitFail(int _errCode, String _errInfo);

    //通过代理回报处理成功消息
    void commitCallbackMsgByProxy(String _msg);

    //通过代理回报处理失败消息
    void commitFailByProxy(int _errCode, String _errInfo);
}
