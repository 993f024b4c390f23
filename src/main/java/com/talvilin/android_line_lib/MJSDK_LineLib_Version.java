/*
 * Version record that reports this component as "MJSDK_Line" with major, minor, build and revision
 * parts.
 */
package com.talvilin.android_line_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

public class MJSDK_LineLib_Version extends MJSDK_ComponentVersion {
    public MJSDK_LineLib_Version(int major, int minor, int build, int revision){
        super("MJSDK_Line", major, minor, build, revision);
    }
}
