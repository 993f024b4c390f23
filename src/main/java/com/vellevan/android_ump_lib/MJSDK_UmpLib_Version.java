package com.vellevan.android_ump_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_Ump.
 */
public class MJSDK_UmpLib_Version extends MJSDK_ComponentVersion {

    public MJSDK_UmpLib_Version(int major, int minor, int build, int fix) {
        super("MJSDK_Ump", major, minor, build, fix);
    }
}
