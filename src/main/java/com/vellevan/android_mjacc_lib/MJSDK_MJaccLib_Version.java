package com.vellevan.android_mjacc_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Names this component "MJSDK_MJacc" and passes the four version parts to MJSDK_ComponentVersion.
 */
public class MJSDK_MJaccLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_MJaccLib_Version(int major, int minor, int build, int revision){
        super("MJSDK_MJacc", major, minor, build, revision);
    }
}
