package com.talvilin.mjsdk_unity;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;

public class MJSDK_UnityLib_InitDealer implements _IMJSDK_ComponentInitDealer
{
    public static Activity _activity = null;
    //标签
    private static final String TAG = "MJSDK_UnityLib_InitDealer";

    @Override
    public boolean init(Activity _activity)
    {
        if(!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 11, 0))
        {
            AppLog.i("MJSDK_Unity","Unity Lib judge Common Lib Version Fail!");
            // The error reaches the engine only if MJSDK.init has already stored a handle;
            // otherwise onSDKError just logs that the handle is null.
            MJSDK.onSDKError(10002,"CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        return true;
    }

    @Override
    public MJSDK_ComponentVersion creatLibVersion()
    {
        return new MJSDK_Unity_Version(0, 1,5, 0);
    }

    @Override
    public boolean initPreActivityCreate()
    {
        AppLog.i("MJSDK_UnityLib","init pre activity create");
        return true;
    }

    @Override
    public boolean afterActivityCreate() {
        AppLog.i("MJSDK_UnityLib","after pre activity create");

        return true;
    }

    @Override
    public void initThirdSdk()
    {
        AppLog.i(TAG,"---initThirdSdk---");

    }
}
