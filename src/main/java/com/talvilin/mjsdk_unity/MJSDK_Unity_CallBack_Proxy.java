package com.talvilin.mjsdk_unity;

/**
 * Replies and pushes that the SDK sends "by proxy" (login and payment). No proxy object is
 * registered in this build, so each one reaches Unity through UnitySendMessage, the same methods the
 * direct path uses, and none is lost.
 */
public class MJSDK_Unity_CallBack_Proxy
{
    //回发处理成功消息（已格式化）
    public static void onSDKDealDone(String _json)
    {
        MJSDK_Unity.getUnityActivity().callUnityMethod("MJSDK", "ReceivePlatformReceipt", _json);
    }

    //回发处理失败消息（已格式化）
    public static void onSDKDealFail(String _json)
    {
        MJSDK_Unity.getUnityActivity().callUnityMethod("MJSDK", "ReceivePlatformReceipt", _json);
    }

    //主动发送消息给unity层（已格式化）
    public static void onRecMsg(String _json)
    {
        MJSDK_Unity.getUnityActivity().callUnityMethod("MJSDK", "onRecMJPhoneMsg", _json);
    }

    //回发错误信息给unity层（已格式化）
    public static void onSDKError(String _json)
    {
        MJSDK_Unity.getUnityActivity().callUnityMethod("MJSDK", "onMJPhoneError", _json);
    }
}
