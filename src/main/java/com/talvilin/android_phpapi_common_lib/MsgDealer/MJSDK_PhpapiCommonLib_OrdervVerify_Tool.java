/*
 * Turns a JSON order-parameter string into a success payload for the caller's commiter.
 * orderUnVerify builds the payload at once, with no network call. The orderVerify overloads all
 * funnel into the seven-argument form, which checks order_id, sends the request with the Pay
 * header, and builds the payload from the request JSON once the server reports success. That form
 * can then ask the _mainOrder dealer to drop its cached order. Every failure goes through
 * MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo with an error code, the fail event code
 * and a secondary code, and buildSuccessPayload is shared by both success paths.
 */
package com.talvilin.android_phpapi_common_lib.MsgDealer;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用于在我们的SDK里处理订单验证逻辑，这里有两个入口
 * 第一个，如果订单验证不需要走服务端验证，则执行orderUnVerify
 * 第二个，如果订单验证需要走服务端验证，则执行orderVerify
 */
public class MJSDK_PhpapiCommonLib_OrdervVerify_Tool {
    private static final String TAG = "MJSDK_OrdervVerify_Tool";

    /**
     * 订单验证不需要走服务端验证
     * @param _serverApi
     * @param _paramStr
     * @param _commiter
     * @param _eventCode_suc
     * @param _eventCode_fail
     */
    public static void orderUnVerify(final String _serverApi,
                                     final String _paramStr,
                                     final _IMJSDK_MsgCommiter _commiter,
                                     final int _eventCode_suc,
                                     final int _eventCode_fail){
        AppLog.i(TAG,"进入订单验证业务(不验证),\n_serverApi:" + _serverApi + "\n_paramStr" + _paramStr);

        try {
            // Parsing is the only step here that can throw. Malformed input skips the commit and
            // is reported with error code 10100 and secondary code 30305.
            final JSONObject dataJson = new JSONObject(_paramStr);
            // This literal matches neither "google" nor "xiaomi", so on this path the payment
            // value is always copied unchanged.
            String _mianOrder = "mainOrder";
            String successResult = buildSuccessPayload(dataJson, _mianOrder);

            // The payload is committed before the success event is traced, and the trace records
            // the original parameter string rather than the payload.
            _commiter.commitCallbackMsg(successResult);
            MJSDK_PhpapiCommonLib_Com_Tool.trace_suc(_eventCode_suc, _serverApi, _paramStr);
        } catch (JSONException e) {
            final String errMsg_final = "orderUnVerify json parse failed: " + e.getMessage();
            final int errCode_final = 10100;
            MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(
                _serverApi, _paramStr, errCode_final, errMsg_final, _eventCode_fail,
                    30305, _commiter);
        }
    }

    /**
     * 订单验证需要走服务端验证(不删除本地缓存订单)
     * @param _serverApi
     * @param _paramStr
     * @param _commiter
     * @param _eventCode_suc
     * @param _eventCode_fail
     */
    public static void orderVerify(final String _serverApi,
                                   final String _paramStr,
                                   final _IMJSDK_MsgCommiter _commiter,
                                   final int _eventCode_suc,
                                   final int _eventCode_fail){
        // Passes the literal "mianOrder" and no deletion. Since that is neither "google" nor
        // "xiaomi", payment is copied as-is and no cached order is touched.
        orderVerify(_serverApi,_paramStr,"mianOrder",_commiter,_eventCode_suc,_eventCode_fail,false);
    }
    /**
     * 订单验证需要走服务端验证(带删除本地缓存订单)
     * @param _serverApi
     * @param _paramStr
     * @param _mainOrder
     * @param _commiter
     * @param _eventCode_suc
     * @param _eventCode_fail
     */
    public static void orderVerify(final String _serverApi,
                                   final String _paramStr,
                                   final String _mainOrder,
                                   final _IMJSDK_MsgCommiter _commiter,
                                   final int _eventCode_suc,
                                   final int _eventCode_fail){
        // Same request as the five-argument form, but a verified order is also removed from the
        // cache through the _mainOrder dealer.
        orderVerify(_serverApi,_paramStr,_mainOrder,_commiter,_eventCode_suc,_eventCode_fail,true);
    }
        /**
         * 订单验证需要走服务端验证
         * @param _serverApi 接口
         * @param _paramStr 参数
         * @param _mainOrder 主订单
         * @param _commiter 请求运行结果提交者对象
         * @param _eventCode_suc 成功事件埋点
         * @param _eventCode_fail 失败事件埋点
         * @param _delLocalOrder 是否需要删除本地缓存订单
         */
    public static void orderVerify(final String _serverApi,
                                   final String _paramStr,
                                   final String _mainOrder,
                                   final _IMJSDK_MsgCommiter _commiter,
                                   final int _eventCode_suc,
                                   final int _eventCode_fail,
                                   final boolean _delLocalOrder){
        AppLog.i(TAG,"进入订单验证业务,\n_serverApi:" + _serverApi + "\n_paramStr" + _paramStr);

        try {
            // requestJson is final so the callback below can reuse it to build the success payload
            // after the server answers.
            final JSONObject requestJson = new JSONObject(_paramStr);
            // optString yields an empty string when the key is absent, which the next check treats
            // as missing.
            final String orderId = requestJson.optString("order_id");

            // An order without an id is rejected with error code 10102 before any network request
            // is made.
            if (orderId.isEmpty()) {
                final String errMsg = "进入订单验证业务失败,_reason:参数缺失: order_id is missing or not a string.";
                MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(_serverApi, _paramStr, 10102, errMsg, _eventCode_fail, 30305, _commiter);
                return;
            }

            // The anonymous commiter translates the server outcome for the caller's _commiter. The
            // event codes and 30305 are also handed to reqByServer.
            MJSDK_PhpapiCommonLib_Com_Tool.reqByServer(MJSDK_HeartbeatMgr.ServerHeaderType.Pay,
                    _serverApi, _paramStr, new _IMJSDK_MsgCommiter() {
                        @Override
                        public void commitFail(int errCode, String _errMsg) {
                            final int errCode_final = errCode;
                            final String errMsg_final = _errMsg;
                            // Server-side failures keep the server's code and message but use
                            // secondary code 30301, which sets them apart from the local failures
                            // that use 30305.
                            MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(
                                    _serverApi,
                                    _paramStr,
                                    errCode_final,
                                    errMsg_final,
                                    _eventCode_fail,
                                    30301,
                                    _commiter);
                        }

                        @Override
                        public void commitCallbackMsg(String _resultStr) {
                            // 服务端返回的数据不参与结果构建，成功信息取自请求参数
                            try {
                                String successResult = buildSuccessPayload(requestJson, _mainOrder);

                                // 通过原始的commiter向上层汇报成功
                                _commiter.commitCallbackMsg(successResult);

                                // Deletion runs only after success has been committed, and its
                                // outcome is only logged, so a failed deletion never turns a
                                // verified order into a failure.
                                if(_delLocalOrder) {
                                    delLocalCacheOrder(orderId,_mainOrder);
                                }
                            } catch (JSONException e) {
                                // Reached when buildSuccessPayload throws, for example when a
                                // google or xiaomi payment is not numeric. The caller then gets
                                // code 30002 even though the server accepted the order.
                                final String errMsg_final = "orderVerify reponse Server result JSON parse failed: " + e.getMessage();
                                final int errCode_final = 30002;
                                MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(
                                        _serverApi, _paramStr, errCode_final, errMsg_final, _eventCode_fail,
                                        30305, _commiter);
                            }
                        }

                        @Override
                        public void commitCallbackMsgByProxy(String _msgStr) {

                        }

                        @Override
                        public void commitFailByProxy(int _errorCode, String _errMsg) {

                        }
                    }, _eventCode_suc, _eventCode_fail, 30305);
        } catch (JSONException e) {
            // Covers a parse failure of _paramStr itself, reported with code 30002. orderUnVerify
            // uses 10100 for the same situation.
            final String errMsg_final = "orderVerify param Server result JSON parse failed: " + e.getMessage();
            final int errCode_final = 30002;
            MJSDK_PhpapiCommonLib_Com_Tool.handleReqByServerFailInfo(
                    _serverApi, _paramStr, errCode_final, errMsg_final, _eventCode_fail,
                    30305, _commiter);
        }
    }

    /**
     * Builds the success JSON from the request data: order_id (an empty string when absent),
     * payment and payment_code only when present, and verify_result. It throws JSONException when
     * a present payment cannot be read as a number for google or xiaomi.
     */
    private static String buildSuccessPayload(final JSONObject dataJson, final String _mianOrder) throws JSONException {
        final JSONObject resultJson = new JSONObject();
        resultJson.put("order_id", dataJson.optString("order_id", ""));

        // 提取 payment，支付金额 费用
        if (dataJson.has("payment")) {
            if (_mianOrder.equals("google") || _mianOrder.equals("xiaomi")){
                // For these two channels the amount is scaled down by one million, e.g. 4990000
                // becomes 4.99.
                resultJson.put("payment", dataJson.getDouble("payment") / 1000000.0 );
            }else{
                // Other channels keep the value with its original JSON type, string or number.
                resultJson.put("payment", dataJson.opt("payment"));
            }
        }

        // 提取 payment_code 支付方式
        if (dataJson.has("payment_code")){
            resultJson.put("payment_code", dataJson.getString("payment_code"));
        }

        // Always the string "1", since this payload is only built on the success paths.
        resultJson.put("verify_result", "1");

        return resultJson.toString();
    }

    /**
     * 删除本地缓存订单
     */
    private static void delLocalCacheOrder(String _orderId,String _mainOrder){
        // A null or empty id skips the dealer call entirely.
        if (_orderId != null && !_orderId.isEmpty()) {
            String delLocalOrder = "delLocalOrder";
            // The huawei dealer receives "closeOrder"; every other channel receives
            // "delLocalOrder".
            if (_mainOrder.equals("huawei")){
                delLocalOrder = "closeOrder";
            }

            // Passes _mainOrder, the chosen message name and the order id to MJSDK.dealMsg. The
            // result is only logged and never reaches the original caller.
            MJSDK.dealMsg(_mainOrder, delLocalOrder, _orderId, new _IMJSDK_MsgCommiter() {
                @Override
                public void commitCallbackMsg(String _msg) {
                    AppLog.i(TAG, "delLocalCacheOrder for " + _orderId + " success. Msg: " + _msg);
                }

                @Override
                public void commitFail(int code, String _msg) {
                    AppLog.w(TAG, "delLocalCacheOrder for " + _orderId + " failed. Code: " + code + ", Msg: " + _msg);
                }

                @Override
                public void commitCallbackMsgByProxy(String s) {}

                @Override
                public void commitFailByProxy(int i, String s) {}
            });
        }
    }

}
