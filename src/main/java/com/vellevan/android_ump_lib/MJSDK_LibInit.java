/*
 * Sets UmpSdk.allLibInit to true first, so the doOtherLibInit call that follows already runs with
 * the flag set.
 */
package com.vellevan.android_ump_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_LibInit;

/**
 * 所有组件初始化完毕后的回调: 标记 allLibInit, 再尝试由 UMP 启动其他三方 SDK
 */
public class MJSDK_LibInit implements _IMJSDK_LibInit {

    @Override
    public void allLibInitEnd() {
        AppLog.e("MJSDK_UmpLib", "allLibInitEnd");
        UmpSdk.allLibInit = true;
        UmpSdk.doOtherLibInit();
    }
}
