/*
 * Integer error codes for this library, added to those inherited from MJSDK_BasicLibError and
 * forming two ranges, 30001 to 30003 and 30301 to 30305.
 */
package com.talvilin.android_phpapi_common_lib;

import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MJSDK_BasicLibError;

public class MJSDK_PhpapiCommonLibError extends MJSDK_BasicLibError {
    public static final int C_PhpSer_JsonErr = 30002;
    public static final int C_Req_Exce = 30003;
    public static final int C_Req_Fail = 30001;
    public static final int C_Req_MJAcc_Fail = 30304;
    public static final int C_Req_SDKServer_Pay_Fail = 30305;
    public static final int C_Req_Server_Fail = 30301;
    public static final int C_Req_Tool_Fail = 30303;
    public static final int C_Req_Trace_Fail = 30302;
}
