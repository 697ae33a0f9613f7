/*
 * Buys and subscribes through the bridge against BillingClientImpl and checks the buyCallBack
 * script. Its first argument is the response code (0 OK, 1 canceled, 7 already owned); the second
 * is the purchases as JSON.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.AppTest;
import app.payment.billing.BillingHelper;

import com.android.billingclient.api.BillingClientImpl;

import org.junit.After;
import org.junit.Test;

public class BillingTest extends AppTest {

    /**
     * paysForTests is static, so it is reset after each test to keep a paid flow from reaching the
     * next.
     */
    @After
    public void unpaid() {
        BillingClientImpl.paysForTests = false;
    }

    @Test
    public void buyAnswersUnpaid() {
        bridge.buy("coin_100");
        assertEquals("swingWebViewPlugin.app.inapp.buyCallBack('1','')", js());
    }

    @Test
    public void paidBuyIsConsumedAndCanBeBoughtAgain() {
        BillingClientImpl.paysForTests = true;
        bridge.buy("coin_100");
        String answer = js();
        assertTrue(answer.startsWith("swingWebViewPlugin.app.inapp.buyCallBack('0','[{"));
        assertTrue(answer.contains("\"productId\":\"coin_100\""));
        BillingHelper helper = bridge.billingHelper;
        // The consumed product is no longer owned, so a second buy succeeds, and the bridge keeps
        // the same BillingHelper.
        bridge.buy("coin_100");
        assertTrue(js().startsWith("swingWebViewPlugin.app.inapp.buyCallBack('0','[{"));
        assertSame(helper, bridge.billingHelper);
    }

    @Test
    public void subscriptionIsKeptNotConsumed() {
        BillingClientImpl.paysForTests = true;
        bridge.subscribe("monthly");
        assertTrue(js().contains("\"productId\":\"monthly\""));
        // A subscription is not consumed, so the second flow gets ITEM_ALREADY_OWNED, code 7.
        bridge.subscribe("monthly");
        assertEquals("swingWebViewPlugin.app.inapp.buyCallBack('7','')", js());
    }
}
