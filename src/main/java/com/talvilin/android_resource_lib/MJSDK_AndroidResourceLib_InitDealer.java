/*
 * Every lifecycle hook returns true without doing work, apart from logging in initThirdSdk, so the
 * resource lib cannot fail init. Its one real output is the version record.
 */
package com.talvilin.android_resource_lib;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;

/**
 * Init dealer of the resource lib: it registers no handler and reports the lib's current version,
 * so that sys/version and mj/componentInfo know it.
 */
public class MJSDK_AndroidResourceLib_InitDealer implements _IMJSDK_ComponentInitDealer
{
    private static final String TAG = "MJSDK_AndroidResourceLib_InitDealer";

    @Override
    public boolean init(Activity _activity)
    {
        return true;
    }

    @Override
    public MJSDK_ComponentVersion creatLibVersion()
    {
        // Built from the static version fields of MJSDK_ResourceLib_Version rather than literals,
        // unlike the push lib's dealer. Each call makes a new record with the current values.
        return new MJSDK_ResourceLib_Version(MJSDK_ResourceLib_Version.majorVersion, MJSDK_ResourceLib_Version.minorVersion,
                MJSDK_ResourceLib_Version.buildVersion, MJSDK_ResourceLib_Version.fixVersion);
    }

    @Override
    public boolean initPreActivityCreate()
    {
        return true;
    }

    @Override
    public boolean afterActivityCreate()
    {
        return true;
    }

    @Override
    public void initThirdSdk()
    {
        AppLog.i(TAG, "---initThirdSdk---");
    }
}
