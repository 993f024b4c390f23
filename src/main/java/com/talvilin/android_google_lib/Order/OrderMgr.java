/*
 * Keeps paid Google orders as one JSON object in SharedPreferences, keyed by order id. Each method
 * reads the whole object through readOrders and changes it in memory. The writing methods then
 * store the full object back as one string.
 */
package com.talvilin.android_google_lib.Order;

import com.talvilin.android_google_lib.MJSDK_GoogleLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 本地订单：已支付、服务端尚未验证的订单，按订单号存在 SharedPreferences 中。
 * 启动时 queryOrder 重新发起 orderVerify/google，验证成功后由 google/delLocalOrder 删除。
 */
public class OrderMgr {
    public static final String TAG = "OrderMgr";
    /**
     * Key holding the whole order map, e.g. {"A1":{"order_id":"A1","payment":...}}. Every read and
     * write goes through this single key.
     */
    private static final String KEY_ORDERS = "google_local_orders";

    // 消耗前记录订单
    public static void addOrder(String orderId, double payment, String paymentCode, String jsonData, String signature) {
        try {
            JSONObject order = new JSONObject();
            order.put("order_id", orderId);
            order.put("payment", payment);
            order.put("payment_code", paymentCode);
            order.put("json_data", jsonData);
            order.put("signature", signature);
            JSONObject orders = readOrders();
            // Adding an id that is already stored replaces its earlier entry, since JSONObject.put
            // overwrites an existing key.
            orders.put(orderId, order);
            // The whole map is written back. If any put throws, for example on a NaN payment, the
            // catch only logs, so the order is not recorded and the caller is not told.
            MJSDK_CommonMethod.setSharedPreferencesData(MJSDK_GoogleLib_InitDealer._activity, KEY_ORDERS, String.valueOf(orders));
        } catch (JSONException e) {
            AppLog.e(TAG, "addOrder err!!! e.getMessage()=" + e.getMessage());
        }
    }

    // 删除本地订单，订单不存在时返回 false
    public static boolean delOrder(String orderId) {
        JSONObject orders = readOrders();
        // JSONObject.remove returns the removed value or null. An unknown id therefore returns
        // false without writing anything.
        if (orders.remove(orderId) == null) {
            return false;
        }
        MJSDK_CommonMethod.setSharedPreferencesData(MJSDK_GoogleLib_InitDealer._activity, KEY_ORDERS, String.valueOf(orders));
        return true;
    }

    // 未验证的订单重新发起验证
    public static void queryOrder() {
        JSONObject orders = readOrders();
        Iterator<String> keys = orders.keys();
        while (keys.hasNext()) {
            // Declared final so the anonymous commiter can include the id in its failure report.
            final String orderId = keys.next();
            // Each stored order object becomes the orderVerify/google param. Results are only
            // logged and reported as SDK step 10407. The order stays stored until a
            // google/delLocalOrder message removes it.
            MJSDK.dealMsg("orderVerify", "google", String.valueOf(orders.optJSONObject(orderId)), new _IMJSDK_MsgCommiter() {
                @Override
                public void commitCallbackMsg(String _msg) {
                    AppLog.e(TAG, "本地订单验证成功, _msg=" + _msg);
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "本地订单验证成功, _msg=" + _msg);
                }

                @Override
                public void commitCallbackMsgByProxy(String _msg) {

                }

                @Override
                public void commitFail(int code, String _msg) {
                    AppLog.e(TAG, "本地订单验证失败， code=" + code + ", _msg=" + _msg);
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "本地订单验证失败， code=" + code + ", _msg=" + _msg + ", order_id=" + orderId);
                }

                @Override
                public void commitFailByProxy(int code, String _msg) {

                }
            });
        }
    }

    private static JSONObject readOrders() {
        String data = MJSDK_CommonMethod.getSharedPreferencesData(MJSDK_GoogleLib_InitDealer._activity, KEY_ORDERS);
        try {
            // An empty stored value means no orders yet. Unreadable JSON is logged and treated as
            // an empty map, so the next write replaces it.
            return data.isEmpty() ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            AppLog.e(TAG, "readOrders err!!! e.getMessage()=" + e.getMessage());
            return new JSONObject();
        }
    }
}
