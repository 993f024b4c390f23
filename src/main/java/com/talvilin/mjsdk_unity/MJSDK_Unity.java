/*
 * Keeps the Unity activity in a static field and forwards success and failure replies to it by
 * callback id. setUnityActivity must run before any reply is sent.
 */
package com.talvilin.mjsdk_unity;

import com.talvilin.mjsdk_unity.MsgCommiter.MJSDK_Unity_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Holds the Unity activity, so that commiters and the handle reach its send methods statically.
 */
public class MJSDK_Unity
{
    /**
     * Replaced on each setUnityActivity call. The forwarding methods below use whichever activity
     * was set last.
     */
    private static MainActivity _unityActivity = null;
    //callbackId 为0的消息共用的回调对象（不回报）
    private static final _IMJSDK_MsgCommiter _msgNoneCommit = new MJSDK_Unity_MsgCommiter(0, "", "", "");

    public static void setUnityActivity(MainActivity _activity)
    {
        _unityActivity = _activity;
    }

    public static MainActivity getUnityActivity()
    {
        return _unityActivity;
    }

    public static _IMJSDK_MsgCommiter getMsgNoneCommit()
    {
        return _msgNoneCommit;
    }

    //回发成功消息给给unity层
    public static void unityCallBackDealer(long _callbackId, String _msg)
    {
        // Throws NullPointerException if no activity has been set yet.
        _unityActivity.unityCallBackDealer(_callbackId, _msg);
    }

    //回发失败消息给给unity层
    public static void unityCallbackFail(long _callbackId, int _errCode, String _errInfo)
    {
        _unityActivity.unityCallbackFail(_callbackId, _errCode, _errInfo);
    }
}
