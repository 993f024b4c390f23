/*
 * Sets up the LINE login component in two stages. init stores the activity and rejects start-up
 * with C_Unity_ComponentVersionErr if the common or resource library is too old. It then registers
 * the activity-result handler and both "line" message dealers. initThirdSdk reads the
 * LINE_CHANNELID meta-data and sets isThirdSdkInit only when that value is non-empty; both dealers
 * refuse requests while the flag is false. The static _activity and _activityResult are shared
 * with the dealers, so init has to run before any login request.
 */
package com.talvilin.android_line_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_line_lib.MsgDealer.MJSDK_LineLib_Msg_line_resetUserInfo;
import com.talvilin.android_line_lib.MsgDealer.MJSDK_LineLib_Msg_line_userInfo;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_LineLib_InitDealer implements _IMJSDK_ComponentInitDealer {
    private static final String TAG = "MJSDK_LineLib_InitDealer";

    /**
     * Shared with the message dealers for reading meta-data and starting the login activity. It
     * stays null until init runs.
     */
    public static Activity _activity = null;
    public static MJSDK_LineLib_Activity_Result _activityResult = null;
    public static boolean isThirdSdkInit = false;

    @Override
    public boolean init(Activity activity) {
        Log.d("MJSDK_LineLib", "start init Line Lib");
        _activity = activity;

        // The common library must be at least 0.2.2.8. On failure the error names "CommonLib" and
        // the installed version is printed.
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 2, 2, 8)) {
            Log.e("MJSDK_LineLib", "Line Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(MJSDK_LineLibError.C_Unity_ComponentVersionErr, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 1, 0, 3)) {
            Log.e("MJSDK_LineLib", "Line Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(MJSDK_LineLibError.C_Unity_ComponentVersionErr, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        // Registered only after both version checks pass, so a rejected init leaves no handler or
        // dealers behind.
        _activityResult = new MJSDK_LineLib_Activity_Result();
        MJSDK_Activity_Result.activityResultObjs.add(_activityResult);

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_LineLib_Msg_line_userInfo());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_LineLib_Msg_line_resetUserInfo());
        return true;
    }

    @Override
    public void initThirdSdk() {
        AppLog.e(TAG, "---initThirdSdk---");
        String channelID = MJSDK_CommonMethod.getMetaDataValue(_activity, "LINE_CHANNELID");
        AppLog.e(TAG, "---LINE_CHANNELID: " + channelID);
        // An empty channel ID reports C_Channel_Id_Null and leaves isThirdSdkInit false. Every
        // "line" request then fails with C_Lib_Not_Init.
        if (channelID.equals("")) {
            MJSDK.onSDKError(MJSDK_LineLibError.C_Channel_Id_Null, "---LINE_CHANNELID: " + channelID);
            return;
        }
        isThirdSdkInit = true;
    }

    @Override
    public boolean initPreActivityCreate() {
        Log.e("MJSDK_LineLib", "init pre activity create");

        return true;
    }

    @Override
    public boolean afterActivityCreate() {
        Log.e("MJSDK_LineLib", "after pre activity create");

        return true;
    }

    @Override
    public MJSDK_ComponentVersion creatLibVersion() {
        return new MJSDK_LineLib_Version(0, 1, 1, 0);
    }
}
