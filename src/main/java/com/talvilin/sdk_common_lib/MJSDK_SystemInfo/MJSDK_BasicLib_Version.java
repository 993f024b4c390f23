/*
 * This class only fixes the component name passed to MJSDK_ComponentVersion. The four numbers pass
 * through unchanged, in the order major, minor, build, fix.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_Basic.
 */
public class MJSDK_BasicLib_Version extends MJSDK_ComponentVersion
{
    public MJSDK_BasicLib_Version(int _major, int _minor, int _build, int _fix)
    {
        super("MJSDK_Basic", _major, _minor, _build, _fix);
    }
}
