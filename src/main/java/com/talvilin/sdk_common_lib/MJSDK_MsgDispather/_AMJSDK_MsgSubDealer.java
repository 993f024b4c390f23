/*
 * Subclasses return fixed order strings from the two getters and report the outcome of dealMsg
 * through the commiter passed in.
 */
package com.talvilin.sdk_common_lib.MJSDK_MsgDispather;

/**
 * 子消息处理基类：主指令码与子指令码确定一个处理对象
 */
public abstract class _AMJSDK_MsgSubDealer
{
    public _AMJSDK_MsgSubDealer()
    {
    }

    //主指令码
    public abstract String getMainOrderStr();

    //子指令码
    public abstract String getSubOrderStr();

    //处理消息
    public abstract void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter);
}
