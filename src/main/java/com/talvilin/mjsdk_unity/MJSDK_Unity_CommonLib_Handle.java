/*
 * Routes SDK pushes and errors to the engine in two ways. The plain methods pass the raw fields to
 * the activity from MJSDK_Unity.getUnityActivity(). The ByProxy methods first pack the fields into
 * one JSON string and give it to MJSDK_Unity_CallBack_Proxy.
 */
package com.talvilin.mjsdk_unity;

import com.talvilin.sdk_common_lib._IMJSDK_CommonLib_Handle;

/**
 * The handle MainActivity gives MJSDK: pushes go to Unity's onRecMJPhoneMsg, errors to
 * onMJPhoneError.
 */
public class MJSDK_Unity_CommonLib_Handle implements _IMJSDK_CommonLib_Handle
{
    @Override
    public void sendMsgToEngine(String _mainOrder, String _subOrder, String _msg)
    {
        MJSDK_Unity.getUnityActivity().sendMsgToUnity(_mainOrder, _subOrder, _msg);
    }

    @Override
    public void onSDKError(int _errCode, String _errInfo)
    {
        MJSDK_Unity.getUnityActivity().callSDKError(_errCode, _errInfo);
    }

    @Override
    public void sendMsgToEngineByProxy(String _mainOrder, String _subOrder, String _msg)
    {
        // If retSetMsg hits a JSON error it returns an empty string, and that empty string is
        // still forwarded to the proxy.
        MJSDK_Unity_CallBack_Proxy.onRecMsg(MJSDK_Unity_Msg_Format.retSetMsg(_mainOrder, _subOrder, _msg));
    }

    @Override
    public void onSDKErrorByProxy(int _errCode, String _errInfo)
    {
        MJSDK_Unity_CallBack_Proxy.onSDKError(MJSDK_Unity_Msg_Format.retSetErrMsg(_errCode, _errInfo));
    }
}
