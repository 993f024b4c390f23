// Stand-in for Google Play Billing (com.android.billingclient.api): only the members MJSDK calls.

package com.android.billingclient.api;

import java.util.List;

/** A purchase made through a paid flow, owned until consumed. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String purchaseToken;
    private final List<String> products;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String originalJson, String signature, String purchaseToken, List<String> products, String obfuscatedAccountId) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
        this.products = products;
        this.accountIdentifiers = new AccountIdentifiers(obfuscatedAccountId);
    }

    public int getPurchaseState() {
        // Always PURCHASED here, while Play Billing reads the state from the purchase JSON and can
        // also report PENDING.
        return PurchaseState.PURCHASED;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public static class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
