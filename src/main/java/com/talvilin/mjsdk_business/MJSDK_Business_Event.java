/*
 * Trace event codes for message handling results, added on top of the common library's event
 * codes.
 */
package com.talvilin.mjsdk_business;

import com.talvilin.sdk_common_lib.MJSDK_SdkCommonLibEventCode;

public class MJSDK_Business_Event extends MJSDK_SdkCommonLibEventCode
{
    /**
     * MJSDK_Bridge_MsgCommiter reports this after passing a success result to the engine.
     */
    public static final int C_Message_Protocol_Deal_Suc                                             	=10102; //消息协议处理成功
    /**
     * MJSDK_Bridge_MsgCommiter reports this after passing a failure result to the engine, together
     * with the error code.
     */
    public static final int C_Message_Protocol_Deal_Fail                                             	=10103; //消息协议处理失败
}
