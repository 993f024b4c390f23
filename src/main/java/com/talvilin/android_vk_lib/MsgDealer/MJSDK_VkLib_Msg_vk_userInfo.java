/*
 * Opens the VK login screen once the VK SDK reports it is initialized, parking the caller's
 * commiter in a static field for that screen to answer through. Otherwise it fails with code
 * 40402.
 */
package com.talvilin.android_vk_lib.MsgDealer;

import android.content.Intent;

import com.talvilin.android_vk_lib.MJSDK_VkLib_InitDealer;
import com.talvilin.android_vk_lib.VKMgr.MJSDK_VkLoginActivity;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * Handles "vk"/"userInfo": starts MJSDK_VkLoginActivity, which replies through imjsdk_msgCommiter
 * with {"access_token","user_id"}.
 */
public class MJSDK_VkLib_Msg_vk_userInfo extends _AMJSDK_MsgSubDealer {

    // MJSDK_VkLoginActivity 通过它回复
    public static _IMJSDK_MsgCommiter imjsdk_msgCommiter;

    @Override
    public void dealMsg(String params, _IMJSDK_MsgCommiter commiter) {
        if (!MJSDK_VkLib_InitDealer.isThirdSdkInit) {
            commiter.commitFail(40402, "SDK未初始化/初始化失败");
            return;
        }
        // Set before the activity starts so it is in place when the login screen replies. A second
        // request before that reply replaces the waiting commiter, and the params are never read.
        imjsdk_msgCommiter = commiter;
        Intent intent = new Intent(MJSDK_VkLib_InitDealer._activity, MJSDK_VkLoginActivity.class);
        MJSDK_VkLib_InitDealer._activity.startActivity(intent);
    }

    @Override
    public String getMainOrderStr() {
        return "vk";
    }

    @Override
    public String getSubOrderStr() {
        return "userInfo";
    }
}
