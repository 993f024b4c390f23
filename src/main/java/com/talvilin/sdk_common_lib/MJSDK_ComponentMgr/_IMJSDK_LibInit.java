/*
 * A callback with no arguments that signals the end of library initialization.
 */
package com.talvilin.sdk_common_lib.MJSDK_ComponentMgr;

/**
 * sdk 初始化完毕的回调接口
 */
public interface _IMJSDK_LibInit
{
    void allLibInitEnd();
}
