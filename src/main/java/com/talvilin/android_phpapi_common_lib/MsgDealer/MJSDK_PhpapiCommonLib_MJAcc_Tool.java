/*
 * Forwards MJAcc API requests to the shared server request, using the Mjacc header type and
 * C_Req_MJAcc_Fail as the failure code the committer sees.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLibError;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK_PhpapiCommonLib_MJAcc_Tool {
        private static String TAG = "MJSDK_PhpapiCommonLib_MJAcc_Tool";
        /**
         * mjacc进入时候，请求mjacc的api
         * @param _serverApi
         * @param _paramStr
         * @param _eventCode_suc
         * @param _eventCode_fail
         * @param _commiter
         */
        public static void reqByMJAccServer(final String _serverApi, final String _paramStr,final int _eventCode_suc, final int _eventCode_fail,final _IMJSDK_MsgCommiter _commiter) {
                AppLog.i(TAG, "MJAcc业务开始，_serverApi："+_serverApi);
                // Unlike the shared method, this one takes the committer last, and the caller
                // supplies the event codes; passing 0 for either leaves that outcome logged but
                // unreported.
                MJSDK_PhpapiCommonLib_Com_Tool.reqByServer(MJSDK_HeartbeatMgr.ServerHeaderType.Mjacc, _serverApi, _paramStr, _commiter, _eventCode_suc, _eventCode_fail,MJSDK_PhpapiCommonLibError.C_Req_MJAcc_Fail);
        }
}
