/*
 * Builds the version record for this component by passing a fixed component name and the four
 * given version parts to the shared base.
 */
package com.talvilin.android_garrimex_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_Garrimex.
 */
public class MJSDK_GarrimexLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_GarrimexLib_Version(int _major, int _minor, int _build, int _fix) {
        super("MJSDK_Garrimex", _major, _minor, _build, _fix);
    }
}
