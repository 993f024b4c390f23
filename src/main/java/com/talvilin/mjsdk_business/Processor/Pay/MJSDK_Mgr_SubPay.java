/*
 * Restores subscription purchases in two phases. Each phase is a chain of
 * MJSDK_Bridge.callMJSDKFun calls whose wrapping commiters forward failures and proxy messages to
 * the caller unchanged. Phase one asks the channel for a transactionId, adds pay_type and sends
 * the result to order/verifyRestore. Phase two asks the channel for transactionInfo; if it already
 * carries a non-empty order_id, it goes straight to subOrderVerify. Otherwise a sub order is
 * created first, its sub_id becomes the order_id, and verification runs after that. For google, a
 * googleQuery first supplies the sku_id that replaces product_id in the product info before the
 * order is created.
 */
package com.talvilin.mjsdk_business.Processor.Pay;

import com.talvilin.mjsdk_business.MJSDK_Bridge.MJSDK_Bridge;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

public class MJSDK_Mgr_SubPay {
    // 恢复购买第一步：获取渠道交易id，拼接 pay_type 后请求 verifyRestore
    public static void restoreStepOneSelect_transactionId(String _payType,String mainOrder, _IMJSDK_MsgCommiter _msgCommiter){
        // The channel is called with an empty parameter string; its result, not _payType alone,
        // forms the base of the verifyRestore request, and the caller's commiter gets the
        // verifyRestore result directly.
        MJSDK_Bridge.callMJSDKFun(mainOrder,"transactionId","", new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                //拼接 pay_type 参数
                String data = MJSDK_Bridge.addNewParamWithOldValueInfo(_data,"pay_type",_payType);
                //请求 verifyRestore
                MJSDK_Bridge.callMJSDKFun("order","verifyRestore",data, _msgCommiter);
            }
            @Override
            public void commitFail(int _flag, String _data) {
                _msgCommiter.commitFail(_flag, _data);
            }
            @Override
            public void commitFailByProxy(int _flag, String _data) {
                _msgCommiter.commitFailByProxy(_flag, _data);
            }
            @Override
            public void commitCallbackMsgByProxy(String _data) {
                _msgCommiter.commitCallbackMsgByProxy(_data);
            }
        });
    }
    // 获取/创建 本地订单 + 发起验证
    public static void restoreStepTwo_restorePay(String _mainOrder,String _param,String _productInfo, _IMJSDK_MsgCommiter _msgCommiter) {
        // _param goes only to the channel's transactionInfo call; _productInfo is kept for order
        // creation in case no order exists.
        MJSDK_Bridge.callMJSDKFun(_mainOrder,"transactionInfo",_param, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                restoreStepTwo_dealTransactionInfo(_mainOrder,_data,_productInfo, _msgCommiter);
            }
            @Override
            public void commitFail(int _flag, String _data) {
                _msgCommiter.commitFail(_flag, _data);
            }
            @Override
            public void commitFailByProxy(int _flag, String _data) {
                _msgCommiter.commitFailByProxy(_flag, _data);
            }
            @Override
            public void commitCallbackMsgByProxy(String _data) {
                _msgCommiter.commitCallbackMsgByProxy(_data);
            }
        });
    }
    //根据交易信息是否已有订单号，直接验证或先创建订单
    private static void restoreStepTwo_dealTransactionInfo(String _mainOrder,String _transactionInfo,String _productInfo, _IMJSDK_MsgCommiter _msgCommiter){
        // Transaction info that is not valid JSON counts as having no order, so it takes the
        // create path instead of failing here.
        boolean _isHistoryOrder = restoreStepTwo_checkOrder(_transactionInfo);
        // No order is created on this path; the transaction info is verified as it was received.
        if(_isHistoryOrder){
            // 已有订单号，直接发起验证
            MJSDK_Bridge.callMJSDKFun("subOrderVerify",_mainOrder,_transactionInfo, _msgCommiter);
            return;
        }else {
            // _mainOrder must be non-null; only the exact string google takes the query path, and
            // any other channel creates the order from _productInfo unchanged.
            if(_mainOrder.equals("google")){
                // 谷歌 先查询商品id
                restoreStepTwo_googleQuery(_mainOrder,_productInfo,_transactionInfo, _msgCommiter);
            }else {
                // 创建订单
                restoreStepTwo_createSubOrder(_mainOrder,_productInfo,_transactionInfo, _msgCommiter);
            }
        }
    }
    // 判断交易信息中是否已有非空的 order_id
    public static boolean restoreStepTwo_checkOrder(String _transactionInfo){
        try {
            // Examples: {} and {"order_id":""} give false, and {"order_id":"123"} gives true.
            JSONObject json = new JSONObject(_transactionInfo);
            if(!json.has("order_id")){
                return false;
            }else {
                //存在时 判断是否为空
                return !json.getString("order_id").isEmpty();
            }
        } catch (JSONException e) {
            // Invalid JSON is reported with code 999001 and falls through to false instead of
            // reaching the caller.
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(999001,"restoreStepTwo_checkOrder 请求异常，reason:"+e.getMessage());
        }
        return false;
    }
    //----------------------------------------------------------------------------------//
    //创建订单-核销
    private static void restoreStepTwo_createSubOrder(String _mainOrder,String _param,String _transactionInfo, _IMJSDK_MsgCommiter _msgCommiter) {
        // _param here is the product info, whose product_id may have been replaced by the google
        // step; the transaction info is carried along for verification.
        MJSDK_Bridge.callMJSDKFun("order","createSubOrder",_param, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                restoreStepTwo_dealOrderInfo(_mainOrder,_data,_transactionInfo, _msgCommiter);
            }
            @Override
            public void commitFail(int _flag, String _data) {
                _msgCommiter.commitFail(_flag, _data);
            }
            @Override
            public void commitFailByProxy(int _flag, String _data) {
                _msgCommiter.commitFailByProxy(_flag, _data);
            }
            @Override
            public void commitCallbackMsgByProxy(String _data) {
                _msgCommiter.commitCallbackMsgByProxy(_data);
            }
        });
    }
    //处理已获取的订单信息，拼接参数，并将该处理交由后续验证流程
    private static void restoreStepTwo_dealOrderInfo(
            String _mainOrder,
            String _orderInfo,
            String _transactionInfo,
            _IMJSDK_MsgCommiter _msgCommiter
    ){
        //拼接后续参数
        try {
            JSONObject json = new JSONObject(_orderInfo);
            // The created order's sub_id is added to the transaction info under order_id, which is
            // the key restoreStepTwo_checkOrder looks for on the direct path.
            _transactionInfo = MJSDK_Bridge.addNewParamWithOldValueInfo(_transactionInfo,"order_id", json.getString("sub_id"));
        } catch (JSONException e) {
            _msgCommiter.commitFailByProxy(
                    999001,
                    "restoreStepTwo_dealOrderInfo 请求异常，reason:"+e.getMessage()
            );
            // Returning here stops a transaction without an order_id from reaching subOrderVerify;
            // the caller gets only the proxy failure.
            return;
        }
        MJSDK_Bridge.callMJSDKFun("subOrderVerify",_mainOrder,_transactionInfo, _msgCommiter);
    }
    //----------------------------------------------------------------------------------//
    // 查询谷歌商品id，替换商品id后创建订单
    private static void restoreStepTwo_googleQuery(String _mainOrder,String _productInfo,String _transactionInfo, _IMJSDK_MsgCommiter _msgCommiter){
        // The whole transaction info is sent with googleQuery, and its result must be JSON that
        // holds sku_id.
        MJSDK_Bridge.callMJSDKFun("subOrderVerify","googleQuery",_transactionInfo, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                try {
                    JSONObject json = new JSONObject(_data);
                    // sku_id must be present, or the JSONException fails by proxy with 999001. It
                    // replaces product_id in _productInfo through addNewParamWithOldValueInfo, and
                    // that result, not the original product info, is used to create the order.
                    String product_id = json.getString("sku_id");
                    //替换商品id
                    String data = MJSDK_Bridge.addNewParamWithOldValueInfo(_productInfo,"product_id",product_id);
                    //恢复流程-创建 订单
                    MJSDK_Mgr_SubPay.restoreStepTwo_createSubOrder(_mainOrder ,data,_transactionInfo, _msgCommiter);
                } catch (JSONException e) {
                    _msgCommiter.commitFailByProxy(
                            999001,
                            "restoreStepTwo_googleQuery 请求异常，reason:"+e.getMessage()
                    );
                }
            }
            @Override
            public void commitFail(int _flag, String _data) {
                _msgCommiter.commitFail(_flag, _data);
            }
            @Override
            public void commitFailByProxy(int _flag, String _data) {
                _msgCommiter.commitFailByProxy(_flag, _data);
            }
            @Override
            public void commitCallbackMsgByProxy(String _data) {
                _msgCommiter.commitCallbackMsgByProxy(_data);
            }
        });
    }
}
