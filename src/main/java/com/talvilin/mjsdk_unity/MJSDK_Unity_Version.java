package com.talvilin.mjsdk_unity;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_Unity.
 */
public class MJSDK_Unity_Version extends MJSDK_ComponentVersion
{
    public MJSDK_Unity_Version(int _major, int _minor, int _build, int _fix)
    {
        super("MJSDK_Unity", _major, _minor, _build, _fix);
    }
}
