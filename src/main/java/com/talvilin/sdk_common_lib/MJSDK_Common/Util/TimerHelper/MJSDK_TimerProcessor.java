/*
 * A hook with no arguments and no result. Implementors put their timed work in process().
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util.TimerHelper;

/**
 * 定时器到时后的具体逻辑处理
 */
public interface MJSDK_TimerProcessor
{
    void process();
}
