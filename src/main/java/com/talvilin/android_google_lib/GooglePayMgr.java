package com.talvilin.android_google_lib;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.talvilin.android_google_lib.Order.OrderMgr;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so one billing connection, one product cache and one result receiver
 * serve all callers. queryPurchasesAsync, querySkuDetailsAsync and launchBillingFlow call
 * billingClient directly, so init must have run before any of them.
 */
public class GooglePayMgr {
    public static final String TAG = "GooglePayMgr";
    /**
     * Kept only so launchBillingFlow can pass an Activity when it opens the purchase screen.
     */
    private static Activity activity;
    public static BillingClient billingClient;
    /**
     * Set only by launchBillingFlow from its latest successful query. The purchase listener,
     * handlePurchase and autoVerify take entry 0 as the price and currency of any purchase, and
     * fall back to fixed defaults when it is null or empty. Because each launch overwrites it, a
     * purchase that completes after a newer launch is priced from the newer product.
     */
    public static List<ProductDetails> vSkuDetailsList;
    /**
     * Becomes true only when setup finishes with OK. Nothing shown sets it back to false, so a
     * later disconnect does not block launchBillingFlow.
     */
    private static boolean bCanPay;
    /**
     * queryPurchasesAsync appends each PURCHASED purchase it finds, and queryPurchases reports
     * them all. Nothing shown removes entries, so the same purchase is added again each time the
     * query runs.
     */
    public static List<Purchase> curPurchases = new ArrayList<>();
    /**
     * Receives success messages and failure codes for the payment flow and is set outside this
     * class. Most paths check it for null, but launchBillingFlow and queryPurchases call it
     * without a check.
     */
    public static _IMJSDK_MsgCommiter _commiter;
    /**
     * Remaining reconnect attempts after a disconnect. Only init resets it (to 3), so a successful
     * reconnect does not restore the budget.
     */
    public static int maxReTry;
    private static PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Copied unchanged into the "extension" field of the success message built in handlePurchase.
     * Callers set it before paying.
     */
    public static String extension = "";

    /**
     * Must run first. It creates the listener, builds the client with pending one-time purchases
     * and automatic service reconnection enabled, resets the retry budget and starts connecting.
     */
    public static void init(Activity activity_current) {
        activity = activity_current;
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                AppLog.e(TAG, "billingResult.getResponseCode()=" + billingResult.getResponseCode());
                // Only PURCHASED entries are handled. A PENDING purchase is skipped without any
                // report here, and is picked up only if a later queryPurchasesAsync sees it as
                // PURCHASED.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (null != purchase) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10405, "【谷歌支付-支付-成功】\n{\n订单号=" + purchase.getAccountIdentifiers().getObfuscatedAccountId() + "\n}");
                                // The amount comes from the cached product. For example, 4990000
                                // price micros is recorded as 4.99 in that product's currency
                                // code.
                                if (vSkuDetailsList != null && vSkuDetailsList.size() > 0) {
                                    ProductDetails skuDetails = vSkuDetailsList.get(0);
                                    OrderMgr.addOrder(purchase.getAccountIdentifiers().getObfuscatedAccountId(), getReSetProductPriceDouble(skuDetails), skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode(), purchase.getOriginalJson(), purchase.getSignature());
                                } else {
                                    // When no product details are cached, the order is still
                                    // recorded, with amount 0 and currency USD.
                                    OrderMgr.addOrder(purchase.getAccountIdentifiers().getObfuscatedAccountId(), 0, "USD", purchase.getOriginalJson(), purchase.getSignature());
                                }
                                // Consuming the purchase lets the same product be bought again;
                                // handlePurchase also sends the success message.
                                handlePurchase(purchase);
                            }
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    if (_commiter != null) {
                        _commiter.commitFail(50207, "支付取消");
                    }
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10413, "支付取消");
                } else {
                    if (_commiter != null) {
                        _commiter.commitFail(50203, "支付失败, billingResult.getResponseCode()=" + billingResult.getResponseCode());
                    }
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10404, "支付失败, billingResult.getResponseCode()=" + billingResult.getResponseCode());
                }
            }
        };
        // Enabling pending purchases lets purchases arrive in the PENDING state; the listener
        // above ignores them until they become PURCHASED.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .enableAutoServiceReconnection()
                .build();
        // Allows three reconnects after disconnects before the client is left disconnected.
        maxReTry = 3;
        startConnection();
    }

    /**
     * Called from init, after each disconnect while retries remain, and from launchBillingFlow
     * when billing is not ready. Any exception thrown by the connect call is only reported as step
     * 10409.
     */
    private static void startConnection() {
        try {
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10499, "startConnection, GooglePayMgr.maxReTry: " + maxReTry);
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    AppLog.e(TAG, "billingResult.getResponseCode()=" + billingResult.getResponseCode() + ", billingResult.getDebugMessage()" + billingResult.getDebugMessage());
                    // On success, payment is allowed and purchases left unconsumed from earlier
                    // sessions are fetched and handled.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        bCanPay = true;
                        // the billing client is ready. You can query purchases here.
                        AppLog.e(TAG, "The BillingClient is ready");
                        queryPurchasesAsync();
                    } else {
                        // bCanPay keeps its previous value and no retry is made. The next attempt
                        // comes from launchBillingFlow or a disconnect.
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10410, "onBillingSetupFinished!!! billingResult.getResponseCode()=" + billingResult.getResponseCode());
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // reconnect right away while retries remain
                    AppLog.e(TAG, "onBillingServiceDisconnected");
                    // With the budget at 3, the first three disconnects each trigger a new
                    // connection. The fourth only reports step 10410 and stops.
                    if (maxReTry > 0) {
                        maxReTry--;
                        AppLog.e(TAG, "onBillingServiceDisconnected");
                        startConnection();
                    } else {
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10410, "onBillingServiceDisconnected, GooglePayMgr.maxReTry: " + maxReTry);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10409, "startConnection err!!! e.getMessage()=" + e.getMessage());
        }
    }

    /**
     * Fetches purchases the user owns but has not yet consumed. Each PURCHASED one is verified by
     * the server in the background and consumed at once, so it also produces a success message
     * through handlePurchase.
     */
    public static void queryPurchasesAsync() {
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult,
                                                 List<Purchase> purchases) {
                // If the code is not OK or the list is null, the error is only logged; no failure
                // is sent to _commiter.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    AppLog.e(TAG, "purchasesResult.size = " + purchases.size());
                    for (Purchase purchase : purchases) {
                        // Reports the state of every returned purchase, including the ones the
                        // check below skips.
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10406, "漏单PurchaseState="+purchase.getPurchaseState());
                        if(null != purchase && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            curPurchases.add(purchase);

                            Map<String, String> items = new HashMap<>();
                            items.put("order_id", purchase.getAccountIdentifiers().getObfuscatedAccountId());
                            items.put("json_data", purchase.getOriginalJson());
                            items.put("signature", purchase.getSignature());
                            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10406, "漏单 msg="+items.toString());

                            // Verification waits 5 seconds on its own thread, while handlePurchase
                            // starts consuming right away. Consumption therefore never waits for
                            // the verification result.
                            autoVerify(purchase);
                            handlePurchase(purchase);
                        } else {
                            AppLog.e(TAG, "purchase.getPurchaseState() = " + purchase.getPurchaseState());
                        }
                    }
                } else {
                    AppLog.e(TAG, "queryPurchases error! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage());
                }
            }
        };
        // Limited to one-time (INAPP) products; subscriptions are not queried.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
    }

    // 查询
    public void queryPurchases() {
        // An instance method, unlike the rest of the class. It sends
        // {"purchases":[{"order_id","json_data","signature"}...]} built from curPurchases. When
        // the list is empty, it sends {"purchases":[]}.
        List<Map<String, String>> purchases = new ArrayList<>();
        if (curPurchases.size() > 0) {
            for (int i = 0; i < curPurchases.size(); i++) {
                Purchase purchase = curPurchases.get(i);
                Map<String, String> items = new HashMap<>();
                items.put("order_id", purchase.getAccountIdentifiers().getObfuscatedAccountId());
                items.put("json_data", purchase.getOriginalJson());
                items.put("signature", purchase.getSignature());
                purchases.add(items);
            }
        }
        Map<String, List<Map<String, String>>> items = new HashMap<>();
        items.put("purchases", purchases);

        // JSONObject's map constructor wraps the nested list and maps, so the list becomes a JSON
        // array of objects.
        JSONObject data = new JSONObject(items);
        GooglePayMgr._commiter.commitCallbackMsg(String.valueOf(data));
    }

    /**
     * Expects objects with pay_product_id (the store product id) and app_product_id (the caller's
     * own id). proMap maps store ids back to app ids so each reply item carries both. Results go
     * to the commiter passed in, not to _commiter.
     */
    public static void querySkuDetailsAsync(JSONArray jsonProduct, _IMJSDK_MsgCommiter commiter) {
        AppLog.e(TAG, "product=" + jsonProduct.toString());
        Map<String, String> proMap = new HashMap<>();
        final List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        try {
            // If any entry lacks either key, getString throws, and the whole request fails with
            // 50202 before anything is sent to the store.
            for (int i = 0; i < jsonProduct.length(); i++) {
                JSONObject jsonObject = jsonProduct.getJSONObject(i);
                // If two entries share a pay_product_id, the later app_product_id replaces the
                // earlier one in proMap.
                proMap.put(jsonObject.getString("pay_product_id"), jsonObject.getString("app_product_id"));
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(jsonObject.getString("pay_product_id"))
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                skuList.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10402, "querySkuDetailsAsync skuList err!!! e.getMessage()=" + e.getMessage());
            commiter.commitFail(50202, "querySkuDetailsAsync skuList err!!! e.getMessage()=" + e.getMessage());
            return;
        }
        AppLog.e(TAG, "skuList=" + skuList.toString());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                // The list is read before the response code is checked. It is used only in the OK
                // branch.
                List<ProductDetails> skuDetailsList = productDetailsResult.getProductDetailsList();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // An OK response with no products, for example when none of the ids exist in
                    // the store, fails with 50202 and lists the requested ids.
                    if (skuDetailsList.size() > 0) {
                        JSONObject data = new JSONObject();
                        try {
                            JSONArray jsonProducts = new JSONArray();
                            for (ProductDetails skuDetails : skuDetailsList) {
                                JSONObject item = new JSONObject();
                                // Only products the store returned appear in the array, so
                                // requested ids it does not know are simply missing from the
                                // reply.
                                item.put("app_product_id", proMap.get(skuDetails.getProductId()));
                                item.put("pay_product_id", skuDetails.getProductId());
                                // A two-decimal string from the price micros, for example "4.99".
                                // formattedPrice carries the store's localized display string
                                // instead.
                                item.put("price", getReSetProductPriceStr(skuDetails));
                                item.put("currency", skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                                item.put("formattedPrice", skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                item.put("title", skuDetails.getTitle());
                                item.put("dec", skuDetails.getDescription());
                                jsonProducts.put(item);
                            }
                            data.put("product", jsonProducts);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10402, "querySkuDetailsAsync err!!! e.getMessage()=" + e.getMessage());
                            commiter.commitFail(50202, "querySkuDetailsAsync err!!! e.getMessage()=" + e.getMessage());
                            return;
                        }
                        AppLog.e(GooglePayMgr.TAG, "google:Pay:请求详细商品信息google返回:" + data.toString());
                        // The reply has the shape {"product":[{app_product_id, pay_product_id,
                        // price, currency, formattedPrice, title, dec}...]}.
                        commiter.commitCallbackMsg(String.valueOf(data));
                    } else {
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10402, "skuDetailsList.size()=" + skuDetailsList.size() + ", productId=" + skuList.toString());
                        commiter.commitFail(50202, "skuDetailsList.size()=" + skuDetailsList.size() + ", productId=" + skuList.toString());
                    }
                } else {
                    AppLog.e(GooglePayMgr.TAG, "querySkuDetailsAsync err!!! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage() + ", productId=" + skuList.toString());
                    commiter.commitFail(50202, "querySkuDetailsAsync err!!! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage() + ", productId=" + skuList.toString());
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10402, "querySkuDetailsAsync err!!! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage() + ", productId=" + skuList.toString());
                }
            }
        });
    }

    // 套餐价格（保留两位小数的字符串）
    private static String getReSetProductPriceStr(ProductDetails skuDetails) {
        // A null argument gives the string "0.0".
        if (skuDetails == null) {
            return "0.0";
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale. For example,
        // 1990000 micros becomes 1.99 and then "1.99".
        return String.format(Locale.US, "%.2f", getReSetProductPriceDouble(skuDetails));
    }

    // 套餐价格：price_amount_micros * 1.0 / (10 ^ 6)
    private static double getReSetProductPriceDouble(ProductDetails skuDetails) {
        if (skuDetails == null) {
            return 0;
        }
        // The price in micros is divided by 10^6, so 4990000 becomes 4.99.
        return skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() * 1.0 / Math.pow(10, 6);
    }

    // 跳转google支付
    public static void launchBillingFlow(String product_id, String order_id) {
        // The order id is attached to the purchase, which lets later callbacks connect a completed
        // payment to the order.
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10403, "用户开始支付 商品id=" + product_id + ", order_id=" + order_id);
        // When setup has not succeeded, a new connection is started and the request fails at once
        // with 50203. The caller has to try again once the connection is up.
        if (!bCanPay) {// 计费服务未就绪：重新连接并返回失败
            startConnection();
            _commiter.commitFail(50203, "支付不可用！！！");
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10404, "支付不可用, 商品id=" + product_id + ", order_id=" + order_id);
            return;
        }

        // Looks up the single requested product fresh, because a billing flow needs its
        // ProductDetails.
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product_id).setProductType(BillingClient.ProductType.INAPP).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                List<ProductDetails> skuDetailsList = productDetailsResult.getProductDetailsList();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Cached before the null check, so an empty result also replaces the details
                    // from any earlier launch.
                    vSkuDetailsList = skuDetailsList;
                    // If the store returns no details for this id, the request fails with 50203
                    // and no purchase screen opens.
                    ProductDetails skuDetails = vSkuDetailsList != null && !vSkuDetailsList.isEmpty() ? vSkuDetailsList.get(0) : null;
                    if (skuDetails == null) {
                        AppLog.e(GooglePayMgr.TAG, "launchBillingFlow err!!! skuDetails == null");
                        _commiter.commitFail(50203, "launchBillingFlow err!!! skuDetails == null");
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10402, "launchBillingFlow err!!! skuDetails == null");
                        return;
                    }
                    BillingFlowParams.ProductDetailsParams productDetailsParams =
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .build();
                    BillingFlowParams billingFlowParams =
                            BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(List.of(productDetailsParams))
                                    .setObfuscatedAccountId(order_id) // 订单号作为 obfuscatedAccountId 随购买一起返回
                                    .build();
                    // The result is not read here. The purchase outcome arrives later in
                    // onPurchasesUpdated.
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    AppLog.e(TAG, "querySkuDetailsAsync err!!! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage());
                    _commiter.commitFail(50203, "launchBillingFlow err!!! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage());
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10402, "querySkuDetailsAsync err!!! code=" + billingResult.getResponseCode() + ", DebugMessage=" + billingResult.getDebugMessage());
                }
            }
        });
    }

    // 谷歌支付返回处理
    public static void handlePurchase(final Purchase purchase) {
        // Called for new purchases from the listener and for leftover purchases from
        // queryPurchasesAsync. Consuming is what frees the product to be bought again.
        AppLog.e(TAG, "handlePurchase -----111----- GooglePayMgr.billingClient.isReady():" + GooglePayMgr.billingClient.isReady());
        // Only PURCHASED purchases are consumed. A null purchase or any other state is reported as
        // 50203 with no consume attempt.
        if (GooglePayMgr.billingClient != null && purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    AppLog.e(TAG, "billingResult.getResponseCode()=" + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        AppLog.e(TAG, "消耗商品成功");
                        // The success step is reported before the message is built, so it appears
                        // even if building the JSON fails below.
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "消耗商品成功 order_id=" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("order_id", purchase.getAccountIdentifiers().getObfuscatedAccountId());
                            // Only the first product id of the purchase is sent. Each flow
                            // launched here contains one product.
                            jsonObject.put("sku_id", purchase.getProducts().get(0));
                            jsonObject.put("extension", extension);
                            // Uses the cached product's price. Without it, payment is the number 0
                            // here, while autoVerify sends the string "0.0" in the same case.
                            if (vSkuDetailsList != null && vSkuDetailsList.size() > 0) {
                                ProductDetails skuDetails = vSkuDetailsList.get(0);
                                jsonObject.put("payment", getReSetProductPriceStr(skuDetails));
                                jsonObject.put("payment_code", skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                            } else {
                                jsonObject.put("payment", 0);
                                jsonObject.put("payment_code", "null");
                            }
                            // The original JSON and signature are passed on so the receiver can
                            // check the purchase with the server.
                            jsonObject.put("json_data", purchase.getOriginalJson());
                            jsonObject.put("signature", purchase.getSignature());

                            if (_commiter != null) {
                                _commiter.commitCallbackMsg(String.valueOf(jsonObject));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10409, "消耗成功，返回数据异常，e.getMessage()=" + e.getMessage());
                            if (_commiter != null) {
                                _commiter.commitFail(50203, "消耗成功，返回数据异常，e.getMessage()=" + e.getMessage());
                            }
                        }
                    } else {
                        // A failed consume is reported as 50203, and the purchase stays
                        // unconsumed, so the next queryPurchasesAsync returns it again.
                        AppLog.e(TAG, "消耗商品失败,code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage() + "order_id=" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "消耗商品失败,code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage() + "order_id=" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        if (_commiter != null) {
                            _commiter.commitFail(50203, "消耗商品失败,code=" + billingResult.getResponseCode() + ", msg=" + billingResult.getDebugMessage() + "order_id=" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        }
                    }
                }
            };
            // The result arrives in the listener above. Its purchaseToken argument is not used;
            // the captured purchase supplies all reported fields.
            GooglePayMgr.billingClient.consumeAsync(consumeParams, listener);
        } else {
            // A non-null purchase here is one whose state is not PURCHASED.
            if (purchase != null) {
                AppLog.e(TAG, "handlePurchase err!!! purchase.getPurchaseState()=" + purchase.getPurchaseState());
                MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "handlePurchase err!!! purchase.getPurchaseState()=" + purchase.getPurchaseState());
                if (_commiter != null) {
                    _commiter.commitFail(50203, "handlePurchase err!!! purchase.getPurchaseState()=" + purchase.getPurchaseState());
                }
            } else {
                AppLog.e(TAG, "handlePurchase err!!! purchase == null");
                MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "handlePurchase err!!! purchase == null");
                if (_commiter != null) {
                    _commiter.commitFail(50203, "handlePurchase err!!! purchase == null");
                }
            }
        }
    }

    //  待验证权益
    private static void autoVerify(Purchase purchase) {
        // Sends a purchase found by queryPurchasesAsync to the server for order verification on a
        // new thread, so the 5-second wait does not block the caller.
        AppLog.e(TAG, "需要自动验证");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppLog.e(TAG, "异步线程，睡眠5秒");
                    // Waits 5 seconds (1000 ms times 5) before building the request.
                    Thread.sleep(1000*5);
                    AppLog.e(TAG, "异步线程，开始执行");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", purchase.getAccountIdentifiers().getObfuscatedAccountId());

                    // Price and currency come from the cached product as in handlePurchase. After
                    // a fresh start nothing is cached, so "0.0" and "null" are sent.
                    if (vSkuDetailsList != null && vSkuDetailsList.size() > 0) {
                        ProductDetails skuDetails = vSkuDetailsList.get(0);
                        jsonObject.put("payment", getReSetProductPriceStr(skuDetails));
                        jsonObject.put("payment_code", skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    } else {
                        jsonObject.put("payment", "0.0");
                        jsonObject.put("payment_code", "null");
                    }
                    jsonObject.put("json_data", purchase.getOriginalJson());
                    jsonObject.put("signature", purchase.getSignature());

                    // Passes the payload to the SDK message dispatcher as an "orderVerify" request
                    // for "google". The answer is only logged and reported as step 10407; it is
                    // never forwarded to _commiter.
                    MJSDK.dealMsg("orderVerify", "google", String.valueOf(jsonObject), new _IMJSDK_MsgCommiter() {
                        @Override
                        public void commitCallbackMsg(String _msg) {
                            AppLog.e(TAG, "自动验证成功, _msg=" + _msg);
                            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "自动验证成功, _msg=" + _msg);
                        }

                        // Proxy callbacks are ignored for this request.
                        @Override
                        public void commitCallbackMsgByProxy(String _msg) {

                        }

                        @Override
                        public void commitFail(int code, String _msg) {
                            AppLog.e(TAG, "自动验证失败， code=" + code + ", _msg=" + _msg);
                            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "自动验证失败， code=" + code + ", _msg=" + _msg + ", ObfuscatedAccountId()=" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        }

                        // A proxy failure is ignored as well, so such a failure leaves no log
                        // entry.
                        @Override
                        public void commitFailByProxy(int code, String _msg) {

                        }
                    });
                } catch (Exception e) {
                    // Any exception, including an interrupted sleep or a JSON error, is only
                    // logged and reported with the order id. Nothing is retried.
                    e.printStackTrace();
                    AppLog.e(TAG, "自动验证异常, e.getMessage()=" + e.getMessage());
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10407, "自动验证异常, e.getMessage()=" + e.getMessage() + ", ObfuscatedAccountId()=" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                }
            }
        }).start();
    }
}
