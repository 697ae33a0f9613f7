/*
 * Stand-in for the Play billing library, which is not served here. It connects at once and
 * answers unpaid: a purchase flow ends with USER_CANCELED and no purchases, unless a test
 * sets paysForTests. A product bought and not consumed is owned and can't be bought again.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class BillingClientImpl extends BillingClient {
    /** Only a test sets this: purchase flows then end paid. */
    public static boolean paysForTests;

    private final PurchasesUpdatedListener listener;
    private final Map<String, String> ownedTokens = new HashMap<>();
    private String accountId;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Answers OK at once, inside the call, where the Play library connects to Play and calls
        // back later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    @Override
    public void launchBillingFlow(Activity activity, String productId) {
        // No purchase screen appears: the listener is answered before this returns, unlike the
        // Play library's purchase UI.
        if (ownedTokens.containsKey(productId)) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        } else if (!paysForTests) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            String token = UUID.randomUUID().toString();
            ownedTokens.put(productId, token);
            Map<String, String> json = new HashMap<>();
            json.put("productId", productId);
            json.put("purchaseToken", token);
            json.put("accountId", accountId);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(new JSONObject(json).toString(), token)));
        }
    }

    @Override
    public void consume(String purchaseToken) {
        ownedTokens.values().remove(purchaseToken);
    }
}
