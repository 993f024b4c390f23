/*
 * Builds the version record for the web view component by giving the shared base its fixed name
 * and the four given parts.
 */
package com.talvilin.android_webview_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * Version record tagged with the name MJSDK_WebView.
 */
public class MJSDK_WebView_Version extends MJSDK_ComponentVersion {
    public MJSDK_WebView_Version(int _major, int _minor, int _build, int _fix) {
        super("MJSDK_WebView", _major, _minor, _build, _fix);
    }
}
