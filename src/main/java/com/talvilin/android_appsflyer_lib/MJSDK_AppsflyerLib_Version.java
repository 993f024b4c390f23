/*
 * Builds a component version record under the fixed name MJSDK_Appsflyer, passing major, minor,
 * build and fix to MJSDK_ComponentVersion unchanged.
 */
package com.talvilin.android_appsflyer_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_Appsflyer.
 */
public class MJSDK_AppsflyerLib_Version extends MJSDK_ComponentVersion {

    public MJSDK_AppsflyerLib_Version(int major, int minor, int build, int fix) {
        super("MJSDK_Appsflyer", major, minor, build, fix);
    }
}
