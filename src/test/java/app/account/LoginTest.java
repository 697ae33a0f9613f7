/*
 * Checks sign-in and sign-out through the bridge by reading the "user" entry that LoginManager
 * writes.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.AppTest;
import app.notification.core.config.AppConfig;

import org.junit.Test;

public class LoginTest extends AppTest {

    private String signedIn() {
        return activity.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).getString("user", null);
    }

    @Test
    public void loginThenLogout() {
        bridge.doLogin("alice", "secret");
        assertEquals("alice", signedIn());
        bridge.doLogout();
        assertNull(signedIn());
    }

    @Test
    public void emptyPasswordSignsNobodyIn() {
        // SignInService refuses an empty password, so nothing is written and the entry stays null.
        bridge.doLogin("alice", "");
        assertNull(signedIn());
    }
}
