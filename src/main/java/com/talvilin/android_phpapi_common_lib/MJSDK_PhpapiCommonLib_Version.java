/*
 * Names this component's version "MJSDK_PhpApi_Common" and passes the caller's four version
 * numbers to MJSDK_ComponentVersion unchanged.
 */
package com.talvilin.android_phpapi_common_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

public class MJSDK_PhpapiCommonLib_Version extends MJSDK_ComponentVersion {

    public MJSDK_PhpapiCommonLib_Version(int _majorVersion, int _minorVersion, int _buildVersion, int _fixVersion) {
        super("MJSDK_PhpApi_Common", _majorVersion, _minorVersion, _buildVersion, _fixVersion);
    }
}
