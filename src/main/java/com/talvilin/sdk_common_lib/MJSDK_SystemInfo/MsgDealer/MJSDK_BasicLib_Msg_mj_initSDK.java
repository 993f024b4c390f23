/*
 * Handles mj/initSDK by setting MJSDK.isCanGetData, which the device-info getters check before
 * returning data, and by starting third-party SDKs via MJSDK_ComponentMgr. The success callback is
 * sent only after a 2-second pause. isInit makes later requests to the same instance return an
 * already-initialised message without repeating the work.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_ComponentMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

/**
 * 通知原生允许获取手机数据
 */
public class MJSDK_BasicLib_Msg_mj_initSDK extends _AMJSDK_MsgSubDealer {
    public static final String TAG = "MJSDK_BasicLib_Msg_mj_initSDK";
    /**
     * Per instance, not static, so a separately constructed handler would run the initialisation
     * again.
     */
    private boolean isInit = false;

    @Override
    public String getMainOrderStr() {
        return "mj";
    }

    @Override
    public String getSubOrderStr() {
        return "initSDK";
    }

    @Override
    public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
        try {
            if (isInit) {
                AppLog.i(TAG, "已经初始化过了,isInit=" + isInit);
                _commiter.commitCallbackMsg("已经初始化过了,isInit=" + isInit);
                return;
            }
            MJSDK.isCanGetData = true;
            // isInit is set before initThirdSdk runs, so if that call throws, the failure is
            // reported once and later calls still take the early return.
            isInit = true;

            AppLog.i(TAG, "-----mj-initSDK------");

            //初始化第三方SDK
            MJSDK_ComponentMgr.getInstance().initThirdSdk();

            AppLog.i(TAG, "延迟2秒执行回执");
            // Blocks the thread running dealMsg for 2 seconds before the callback is sent.
            Thread.sleep(2000);

            AppLog.i(TAG, "执行回执");
            _commiter.commitCallbackMsg("调用mj_initSDK接口");
        } catch (Exception ex) {
            _commiter.commitFail(10100, _msg + "\n" + ex.getMessage());
        }
    }
}
