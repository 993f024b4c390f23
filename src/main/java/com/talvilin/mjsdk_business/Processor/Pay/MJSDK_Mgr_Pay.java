/*
 * Chains the steps of product lookup and purchase through MJSDK_Bridge.callMJSDKFun, and _isSub
 * picks the subscription name at every step. req_localProduct asks the order service for products,
 * then hands that list to the channel for local product data. req_pay creates an order.
 * req_pay_appPurchases then fills in missing product fields with resetOrderInfo, starts the
 * channel purchase and, on success, sends the purchase result to a verify call. Each anonymous
 * commiter forwards failures and proxy messages to the caller unchanged, so only success moves on
 * to the next step.
 */
package com.talvilin.mjsdk_business.Processor.Pay;

import com.talvilin.mjsdk_business.MJSDK_Bridge.MJSDK_Bridge;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

public class MJSDK_Mgr_Pay {
    public static void req_localProduct(String req_param,String _mainOrder,boolean _isSub, _IMJSDK_MsgCommiter _msgCommiter){
        // For example, _isSub true gives getSubProduct here and localSubProduct in the callback;
        // false gives getProduct and localProduct.
        String _funStr = _isSub? "getSubProduct" : "getProduct" ;
        try {
            MJSDK_Bridge.callMJSDKFun("order",_funStr,req_param, new _IMJSDK_MsgCommiter() {
                @Override
                public void commitCallbackMsg(String _data) {
                    //获取商品列表后，交由第三方渠道获取本地商品信息
                    String _local_funStr = _isSub? "localSubProduct" : "localProduct" ;
                    // The channel receives the order service's product list, not req_param.
                    MJSDK_Bridge.callMJSDKFun(_mainOrder,_local_funStr,_data,_msgCommiter);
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
        }catch (Exception e){
            // The catch covers exceptions thrown while the first call runs and reports them by
            // proxy with code 999001.
            _msgCommiter.commitFailByProxy(
                    999001,
                    "req_localProduct 请求异常，reason:"+e.getMessage()
            );
        }
    }
    public static void req_pay(String _productInfo,String _mainOrder,boolean _isSub, _IMJSDK_MsgCommiter _msgCommiter) {
        String _funStr = _isSub? "createSubOrder" : "createOrder" ;
        try {
            MJSDK_Bridge.callMJSDKFun("order",_funStr,_productInfo, new _IMJSDK_MsgCommiter() {
                // The created order's data and the original _productInfo both go on, so the next
                // step can fill gaps in the order.
                @Override
                public void commitCallbackMsg(String _data) {
                    //线上下单成功后，开启应用内购
                    req_pay_appPurchases(_mainOrder,_data,_productInfo,_isSub, _msgCommiter);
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
        }catch (Exception e){
            _msgCommiter.commitFailByProxy(
                    999001,
                    "req_pay 请求异常，reason:"+e.getMessage()
            );
        }
    }
    private static void req_pay_appPurchases(String _mainOrder,String _orderInfo,String _productInfo,boolean _isSub, _IMJSDK_MsgCommiter _msgCommiter) {
        String _funStr = _isSub? "subPurchases" : "inAppPurchases" ;
        //订单信息缺少商品参数时，从商品信息中补充
        _orderInfo = resetOrderInfo(_orderInfo,_productInfo);
        MJSDK_Bridge.callMJSDKFun(_mainOrder,_funStr,_orderInfo, new _IMJSDK_MsgCommiter() {
            @Override
            public void commitCallbackMsg(String _data) {
                //第三方支付成功后，请求 orderVerify 进行核销
                String _funStr = _isSub? "subOrderVerify" : "orderVerify" ;
                // The verify name is worked out again from _isSub inside the callback; this local
                // hides the outer _funStr, which held subPurchases or inAppPurchases.
                MJSDK_Bridge.callMJSDKFun(_funStr,_mainOrder,_data,_msgCommiter);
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
    private static String resetOrderInfo(String _orderInfo,String _productInfo){
        try {
            // Example: product {"product_id":"p1","product_name":"Gold"} and order
            // {"order_id":"o9","product_id":"p2"} give an order that keeps product_id p2 and gains
            // product_name Gold; keys already in the order are never overwritten.
            JSONObject p = new JSONObject(_productInfo);
            JSONObject o = new JSONObject(_orderInfo);
            if(!o.has("product_id") && p.has("product_id")){
                //o 没有 product_id，并且p 有 product_id 时，添加到对象中
                o.put("product_id",p.getString("product_id"));
            }
            if(!o.has("product_name") && p.has("product_name")){
                //o 没有 product_name，并且p 有 product_name 时，添加到对象中
                o.put("product_name",p.getString("product_name"));
            }
            _orderInfo = o.toString();
        } catch (Exception _e) {
            // If either string is not valid JSON, the failure is only reported with code 10102,
            // and the order string is returned unchanged, so the purchase still goes ahead with
            // it.
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10102,"req_pay_appPurchases 拼接参数失败，reason:"+_e.getMessage());
        }
        return _orderInfo;
    }
}
