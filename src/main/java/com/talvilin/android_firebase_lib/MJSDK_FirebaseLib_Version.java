/*
 * Builds a component version record under the fixed name MJSDK_Firebase, passing major, minor,
 * build and fix to MJSDK_ComponentVersion unchanged.
 */
package com.talvilin.android_firebase_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_Firebase.
 */
public class MJSDK_FirebaseLib_Version extends MJSDK_ComponentVersion
{
    public MJSDK_FirebaseLib_Version(int major, int minor, int build, int fix)
    {
        super("MJSDK_Firebase", major, minor, build, fix);
    }
}
