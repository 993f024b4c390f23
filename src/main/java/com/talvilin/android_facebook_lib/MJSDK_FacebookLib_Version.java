package com.talvilin.android_facebook_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Names this component "MJSDK_Facebook" and passes the four version parts to MJSDK_ComponentVersion.
 */
public class MJSDK_FacebookLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_FacebookLib_Version(int major, int minor, int build, int revision){
        super("MJSDK_Facebook", major, minor, build, revision);
    }
}
