/*
 * Builds a component version record under the fixed name MJSDK_AppLovin, passing major, minor,
 * build and fix to MJSDK_ComponentVersion unchanged.
 */
package com.talvilin.android_applovin_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_AppLovin.
 */
public class MJSDK_AppLovinLib_Version extends MJSDK_ComponentVersion {

	public MJSDK_AppLovinLib_Version(int major, int minor, int build, int fix) {
		super("MJSDK_AppLovin", major, minor, build, fix);
	}
}
