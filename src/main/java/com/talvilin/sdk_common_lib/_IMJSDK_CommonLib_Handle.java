/*
 * The engine-side contract for pushes and errors that the SDK starts. Each of the two calls has a
 * ByProxy twin with the same parameters.
 */
package com.talvilin.sdk_common_lib;

/**
 * 引擎（Unity/Cocos）提供给SDK的handle，SDK通过它主动发送消息与错误给引擎
 */
public interface _IMJSDK_CommonLib_Handle
{
    void sendMsgToEngine(String _mainOrder, String _subOrder, String _msg);

    void onSDKError(int _errCode, String _errInfo);

    void sendMsgToEngineByProxy(String _mainOrder, String _subOrder, String _msg);

    void onSDKErrorByProxy(int _errCode, String _errInfo);
}
