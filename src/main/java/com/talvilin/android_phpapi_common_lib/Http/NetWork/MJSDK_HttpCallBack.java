/*
 * Callback for one HTTP POST: a success body, a non-200 failure, or a thrown exception.
 */
package com.talvilin.android_phpapi_common_lib.Http.NetWork;

public interface MJSDK_HttpCallBack {
    void httpRequestSuc(String resultJsonStr);
    void httpRequestFail(int errCode, String errMsg);
    void httpRequestException(int errCode, String errMsg);
}
