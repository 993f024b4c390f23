package com.talvilin.sdk_common_lib.MJSDK_SystemInfo;

/**
 * 各组件错误码类的基类
 */
public class MJSDK_BasicLibError
{
}
