/*
 * Error codes the WebView module reports: the 10xxx values for errors on the C# side and the 803xx
 * values for local errors.
 */
package com.talvilin.android_webview_lib;

/*
 android版, Webview模块 sdk内部错误码
*/
public class MJSDK_WebView_Error {

    //C#错误
    public static final int C_Unity_ComponentVersionErr = 10002; // 组件版本错误
    /**
     * The 10xxx values line up with the codes other modules pass as literals; the VK module, for
     * example, reports 10002 on a version mismatch.
     */
    public static final int C_Unity_JsonErr = 10100;             // Json错误
    public static final int C_Unity_ParmErr = 10102;             // 参数错误

    //本地错误
    public static final int C_webview_load_fail = 80301;                // “加载url时”出错
    public static final int C_JavaScript_MsgDealFail = 80302;        	// “JavaScript调用Android”消息处理时异常
    public static final int C_JavaScript_JsonErr = 80303;
    public static final int C_Not_Permission = 80304;

    public static final int C_SaveImage_Fail = 80305;
}
