/*
 * Event codes for this library, added to those inherited from MJSDK_SdkCommonLibEventCode and all
 * in 10201 to 10285. Most come as a Fail and Suc pair on adjacent values. Login pairs put Fail on
 * the lower value (10201 fail, 10202 suc), while the head, order, verify and subscription pairs
 * put Suc lower (10241 suc, 10242 fail).
 */
package com.talvilin.android_phpapi_common_lib;

import com.talvilin.sdk_common_lib.MJSDK_SdkCommonLibEventCode;

public class MJSDK_PhpapiCommonLibEventCode extends MJSDK_SdkCommonLibEventCode {
    /**
     * The constants are sorted by name, not by value, so check the numbers directly for a clash
     * before adding one. For example, 10249, 10250 and 10253 are each single Fail codes with no
     * Suc partner.
     */
    public static final int C_Account_Login_Fail = 10201;
    public static final int C_Account_Login_Suc = 10202;
    public static final int C_Ali_Verify_Fail = 10248;
    public static final int C_Ali_Verify_Suc = 10247;
    public static final int C_Head_Fail = 10232;
    public static final int C_Head_Suc = 10231;
    public static final int C_Image_VerifyCode_Fail = 10250;
    public static final int C_Mj_Account_Login_Fail = 10251;
    public static final int C_Mj_Account_Login_Suc = 10252;
    public static final int C_Mjacc_Email_VerifyCode_Fail = 10253;
    public static final int C_Mobile_VerifyCode_Fail = 10249;
    public static final int C_Order_Creat_Fail = 10242;
    public static final int C_Order_Creat_Suc = 10241;
    public static final int C_Order_Verify_Fail = 10244;
    public static final int C_Order_Verify_Suc = 10243;
    public static final int C_ReAddData = 10235;
    public static final int C_ReTrack_Fail = 10233;
    /**
     * The subscription codes use their own block, 10280 to 10285, with Suc on the even value of
     * each pair.
     */
    public static final int C_SubOrder_Creat_Fail = 10281;
    public static final int C_SubOrder_Creat_Suc = 10280;
    public static final int C_Sub_ReVerify_Fail = 10285;
    public static final int C_Sub_ReVerify_Suc = 10284;
    public static final int C_Sub_Verify_Fail = 10283;
    public static final int C_Sub_Verify_Suc = 10282;
    public static final int C_Track_Write_Fail = 10234;
    public static final int C_User_AutoLogin_Fail = 10205;
    public static final int C_User_AutoLogin_Suc = 10206;
    public static final int C_User_Login_Fail = 10203;
    public static final int C_User_Login_Suc = 10204;
    public static final int C_WX_Verify_Fail = 10246;
    public static final int C_WX_Verify_Suc = 10245;
}
