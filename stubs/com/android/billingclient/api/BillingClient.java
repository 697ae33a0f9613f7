/*
 * Stand-in for the Play billing library, which is not served here: see BillingClientImpl.
 */
package com.android.billingclient.api;

import android.app.Activity;

public abstract class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public abstract void a(String accountId);

    public abstract void startConnection(BillingClientStateListener listener);

    /**
     * Takes a bare product id and returns nothing, unlike the Play library, which takes
     * BillingFlowParams and returns a BillingResult.
     */
    public abstract void launchBillingFlow(Activity activity, String productId);

    public abstract void consume(String purchaseToken);
}
