/*
 * Callback for MJSDK_HttpTool: reqSuc carries body and result, reqFail and reqExce report
 * failures.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

public interface MJSDK_HttpTool_CallBack {
    void reqSuc(String _all_get_server_msg, String _server_msg_data);
    void reqFail(int _status, String _server_msg);
    void reqExce(int _reqStatus, String _reqMsg);
}
