package com.talvilin.android_google_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Names this component "MJSDK_Google" and passes the four version parts to MJSDK_ComponentVersion.
 */
public class MJSDK_GoogleLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_GoogleLib_Version(int major, int minor, int build, int revision){
        super("MJSDK_Google", major, minor, build, revision);
    }
}
