package com.talvilin.android_vk_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.android_vk_lib.MsgDealer.MJSDK_VkLib_Msg_vk_userInfo;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_VkLib_InitDealer implements _IMJSDK_ComponentInitDealer {

    private static final String TAG = "MJSDK_VkLib_InitDealer";

    /**
     * Set to true only by initThirdSdk after it accepts an app id, and nothing in this class
     * resets it.
     */
    public static boolean isThirdSdkInit = false;

    public static Activity _activity = null;

    public MJSDK_VkLib_InitDealer() {
    }

    // 初始化
    public boolean init(Activity activity) {

        Log.d("MJSDK_VkLib", "start init Vk Lib");

        // Stored before the version checks, so even a failed init leaves the activity in place for
        // initThirdSdk.
        _activity = activity;

        // 判断依赖项版本是否正确
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 2, 2, 8)) {
            Log.e("MJSDK_VkLib", "Vk Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        // 判断依赖项版本是否正确
        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 1, 0, 3)) {
            Log.e("MJSDK_VkLib", "Vk Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }


        // 注册消息处理的子处理者
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_VkLib_Msg_vk_userInfo());

        return true;
    }

    // activity 创建前执行
    public boolean initPreActivityCreate()
    {
        Log.e("MJSDK_VkLib", "init pre activity create");

        return true;
    }

    // activity 创建后执行
    public boolean afterActivityCreate()
    {
        Log.e("MJSDK_VkLib", "after pre activity create");

        return true;
    }

    // 创建组件版本信息
    public MJSDK_ComponentVersion creatLibVersion()
    {
        return new MJSDK_VkLib_Version(0, 1, 2, 0);
    }

    public void initThirdSdk() {
        AppLog.e(TAG, "---initThirdSdk---");

        String vk_appId = MJSDK_CommonMethod.getMetaDataValue(_activity, "vk_appId");
        AppLog.e(TAG, "---vk_appId: " + vk_appId);

        // An empty id or the fixed value checked here raises error 40401 and returns early, so
        // isThirdSdkInit stays false.
        if (vk_appId.equals("") || vk_appId.equals("1234567890")) {
            MJSDK.onSDKError(40401, "---vk_appId: " + vk_appId);
            return;
        }
        isThirdSdkInit = true;

    }

}
