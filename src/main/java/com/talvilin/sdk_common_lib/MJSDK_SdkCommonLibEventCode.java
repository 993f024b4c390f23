package com.talvilin.sdk_common_lib;

/**
 * 各组件事件码类的基类
 */
public class MJSDK_SdkCommonLibEventCode
{
}
