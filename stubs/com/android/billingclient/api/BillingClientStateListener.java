/*
 * Stand-in for the Play billing library, which is not served here: see BillingClientImpl.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
