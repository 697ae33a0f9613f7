/*
 * Stand-in for the Play billing library, which is not served here: see BillingClientImpl.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    /**
     * The library builds this through newBuilder() and adds a debug message; this stub keeps only
     * the response code.
     */
    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
