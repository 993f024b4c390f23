/*
 * Integer error codes passed to MJSDK.onSDKError and commitFail: the 10xxx group is marked for
 * Unity, the 402xx group for this library.
 */
package com.talvilin.android_line_lib;

public class MJSDK_LineLibError {

    //unity错误码
    public static final int C_Unity_ComponentVersionErr = 10002;
    public static final int C_Unity_JsonErr = 10100;
    public static final int C_Unity_ParmErr = 10102;

    //错误码
    public static final int C_Channel_Id_Null = 40201;
    public static final int C_Lib_Not_Init = 40202;
    public static final int C_Get_User_Info_Fail = 40203;
    public static final int C_User_Logout_Fail = 40204;
}
