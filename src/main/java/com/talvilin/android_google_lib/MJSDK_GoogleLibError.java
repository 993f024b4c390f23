/*
 * Integer codes the Google component reports through MJSDK.onSDKError or a commiter's commitFail.
 * The 1xxxx values cover version and message-parameter problems, and the 502xx values cover
 * failures of Google services or configuration.
 */
package com.talvilin.android_google_lib;

public class MJSDK_GoogleLibError
{
    public static final int C_Unity_JsonErr = 10100;
    /**
     * This is the same value that the Firebase dealers pass as a literal when a required JSON key
     * is absent.
     */
    public static final int C_Unity_ParmErr = 10102;
    public static final int C_Unity_ComponentVersionErr = 10002;

    public static final int C_Google_UserInfo_Fail = 50201; // 请求google用户信息失败
    public static final int C_Google_querySkuDetailsAsync_Fail = 50202;
    public static final int C_Google_Pay_Fail = 50203;
    public static final int C_Google_Close_Order_Fail = 50204;
    public static final int C_None_Config_Param = 50205;
    public static final int C_AppReview_Fail = 50206; // 内部评分失败
    public static final int C_Google_Pay_Cancel = 50207; // google支付取消
    public static final int C_Google_storefront_Fail = 50211; // 获取google商店地区失败
}
