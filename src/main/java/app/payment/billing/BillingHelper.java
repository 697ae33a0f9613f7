/*
 * Wraps a BillingClient for in-app purchases and forwards every result to one PurchaseListener.
 * Neither billingClient nor listener is created here; both are public and must be set before
 * startConnection or purchase is called. purchase records the product type, and
 * onPurchasesUpdated, which the client calls back, consumes the bought items only when that type
 * is "consume".
 */
package app.payment.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class BillingHelper implements PurchasesUpdatedListener {
    public interface PurchaseListener {
        void sendPurchaseResult(BillingResult purchaseResult, List<Purchase> purchases);
    }

    public interface ReadyCallback {
        void onReady();
    }

    public PurchaseListener listener;
    public BillingClient billingClient;
    private final Activity activity;
    /**
     * Type of the purchase started last; every result is judged by it, whichever flow it comes
     * from.
     */
    private String type;

    public BillingHelper(Activity activity) {
        this.activity = activity;
    }

    public void startConnection(ReadyCallback callback) {
        billingClient.startConnection(result -> {
            // A failed connection reaches the listener as a purchase result with null purchases,
            // and callback is not run.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
                callback.onReady();
            else
                listener.sendPurchaseResult(result, null);
        });
    }

    /** type: "consume" for a one-time product, consumed once bought; "subscribe" for a subscription. */
    public void purchase(String productId, String type) {
        this.type = type;
        billingClient.launchBillingFlow(activity, productId);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // On a null purchase list nothing is consumed, and the listener gets the result either
        // way.
        if (purchases != null && "consume".equals(type)) {
            for (Purchase purchase : purchases)
                billingClient.consume(purchase.getPurchaseToken());
        }
        listener.sendPurchaseResult(result, purchases);
    }
}
