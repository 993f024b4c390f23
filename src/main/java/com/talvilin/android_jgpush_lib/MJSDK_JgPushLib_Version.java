/*
 * Builds the version record for the push component by handing its fixed name and the four given
 * parts to the shared base constructor.
 */
package com.talvilin.android_jgpush_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_JgPush.
 */
public class MJSDK_JgPushLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_JgPushLib_Version(int _major, int _minor, int _build, int _fix) {
        super("MJSDK_JgPush", _major, _minor, _build, _fix);
    }
}
