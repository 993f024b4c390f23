package com.talvilin.android_vk_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Names this component "MJSDK_Vk" and passes the four version parts to MJSDK_ComponentVersion.
 */
public class MJSDK_VkLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_VkLib_Version(int major, int minor, int build, int revision){
        super("MJSDK_Vk", major, minor, build, revision);
    }
}
