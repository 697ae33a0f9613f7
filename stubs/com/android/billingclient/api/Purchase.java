/*
 * Stand-in for the Play billing library, which is not served here: see BillingClientImpl.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;
    private final String purchaseToken;

    /**
     * In the library the second argument is the signature and the token is read from the JSON;
     * this stub stores the token given.
     */
    public Purchase(String originalJson, String purchaseToken) {
        this.originalJson = originalJson;
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
