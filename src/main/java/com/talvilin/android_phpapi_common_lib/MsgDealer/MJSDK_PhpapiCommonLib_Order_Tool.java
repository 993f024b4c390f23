/*
 * Forwards product and order requests to the shared server request, using the Pay header type and
 * committing 30305 as the business failure code.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_Order_Tool {
    private static String TAG = "MJSDK_PhpapiCommonLib_Order_Tool";

    /**
     * 拉取商品，创建订单相关的api
     * 
     * @param _serverApi
     * @param _paramStr  商务下发的数据要符合json格式规范。 形如：{\"ship_type\":4,\"nickname\":\"不知道\"}
     * @param _commiter
     */
    public static void reqProductByServer(final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter) {
        // With zero event codes, outcomes are only logged and never reported as SDK steps.
        reqProductByServer(_serverApi, _paramStr, _commiter, 0, 0);
    }

    /**
     * 拉取商品，创建订单相关的api
     * 
     * @param _serverApi
     * @param _paramStr      商务下发的数据要符合json格式规范。 形如：{\"ship_type\":4,\"nickname\":\"不知道\"}
     * @param _commiter
     * @param _eventCode_suc
     * @param _eventCode_fail
     */
    public static void reqProductByServer(final String _serverApi, final String _paramStr,
            final _IMJSDK_MsgCommiter _commiter, final int _eventCode_suc, final int _eventCode_fail) {
        AppLog.i(TAG, "订单与商品相关开始,_serverApi:" + _serverApi);
        // The last argument is the code the committer receives on any failure, including a
        // parameter string that is not valid JSON.
        MJSDK_PhpapiCommonLib_Com_Tool.reqByServer(MJSDK_HeartbeatMgr.ServerHeaderType.Pay, _serverApi, _paramStr,
                _commiter, _eventCode_suc, _eventCode_fail, 30305);
    }
}
