package com.talvilin.android_webview_lib;

import android.app.Activity;

import com.talvilin.android_webview_lib.MsgDealer.MJSDK_WebView_Msg_webView_browserShow;
import com.talvilin.android_webview_lib.MsgDealer.MJSDK_WebView_Msg_webView_saveImage;
import com.talvilin.android_webview_lib.MsgDealer.MJSDK_WebView_Msg_webView_show;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_WebView_InitDealer implements _IMJSDK_ComponentInitDealer {

    private static final String TAG = "MJSDK_WebView_InitDealer";

    /**
     * Set before the version check, and read by MJSDK_Webview_Activity_Result.onResume to inspect
     * the launch intent.
     */
    public static Activity mainActivity = null;

    /**
     * Each successful init creates a new listener and appends it, so calling init twice leaves two
     * listeners in the shared list.
     */
    public static MJSDK_Webview_Activity_Result _activityResult = null;

    public MJSDK_WebView_InitDealer() {
    }

    // 初始化
    public boolean init(Activity activity) {

        AppLog.i(TAG, "start init WebView Lib");
        mainActivity = activity;
        // 判断依赖项版本是否正确
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 12, 0)) {
            AppLog.i(TAG, "WebView Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(MJSDK_WebView_Error.C_Unity_ComponentVersionErr, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        // Created only after the version check passes, so a failed init adds no lifecycle
        // listener.
        _activityResult = new MJSDK_Webview_Activity_Result();
        MJSDK_Activity_Result.activityResultObjs.add(_activityResult);

        // 注册消息处理的子处理者
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_WebView_Msg_webView_show());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_WebView_Msg_webView_browserShow());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_WebView_Msg_webView_saveImage());

        return true;
    }

    // activity 创建前执行
    public boolean initPreActivityCreate()
    {

        return true;
    }

    // activity 创建后执行
    public boolean afterActivityCreate()
    {
        return true;
    }

    // 创建组件版本信息
    public MJSDK_ComponentVersion creatLibVersion()
    {
        return new MJSDK_WebView_Version(0, 1, 9, 0);
    }

    public void initThirdSdk() {

    }

}
