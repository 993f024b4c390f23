// Stand-in for Google Play Billing (com.android.billingclient.api): only the members MJSDK calls.

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The Play store as the app sees it: the store listing is stubs/play_products.json, answers come on
 * the main thread. It answers unpaid: a purchase flow ends USER_CANCELED and nothing is owned. Only
 * code among the tests may set {@link #paid} (package-private); then a flow ends PURCHASED and the
 * purchase is owned until consumed.
 */
public class BillingClient {
    static boolean paid;
    static final List<Purchase> owned = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports OK after one turn of the main looper without contacting any Play service,
        // so onBillingServiceDisconnected is never called here.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The params are ignored, and every owned purchase comes back whatever product type was asked
     * for.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        JSONObject listing = listing();
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            JSONObject item = listing.optJSONObject(product.productId);
            if (item != null && ProductType.INAPP.equals(product.productType)) {
                long micros = item.optLong("price_micros");
                String currency = item.optString("currency");
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                format.setCurrency(Currency.getInstance(currency));
                found.add(new ProductDetails(product.productId, item.optString("title"), item.optString("description"),
                        new ProductDetails.OneTimePurchaseOfferDetails(micros, currency, format.format(micros / 1e6))));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), new QueryProductDetailsResult(found)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "the purchase was not paid"), null));
            return result(BillingResponseCode.OK, "");
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        String token = UUID.randomUUID().toString();
        try {
            String json = new JSONObject().put("orderId", "GPA." + UUID.randomUUID()).put("packageName", context.getPackageName())
                    .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("obfuscatedAccountId", params.obfuscatedAccountId).put("quantity", 1).toString();
            // The signature is a Base64 SHA-256 digest of the purchase JSON, not the store's RSA
            // signature, so it fails verification against a Play public key.
            String signature = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            Purchase purchase = new Purchase(json, signature, token, List.of(productId), params.obfuscatedAccountId);
            owned.add(purchase);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), List.of(purchase)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean wasOwned = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        main.post(() -> responseListener.onConsumeResponse(wasOwned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "not owned"), params.purchaseToken));
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener responseListener) {
        // Reports the device locale's country, where Play gives the country of the user's Play
        // account.
        main.post(() -> responseListener.onBillingConfigResponse(result(BillingResponseCode.OK, ""), new BillingConfig(Locale.getDefault().getCountry())));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    // The store listing: {productId: {title, description, price_micros, currency}}
    private static JSONObject listing() {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "play_products.json")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The argument is ignored, and build succeeds whether or not this is called.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class ProductType {
        public static final String INAPP = "inapp";
    }
}
