/*
 * Launches WebActivity under Robolectric and prints the URL its WebView loaded; it asserts
 * nothing, so it fails only if startup throws.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import com.swing2app.webapp.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: Robolectric plays the host and launches WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        System.out.println("WebActivity loaded "
                + shadowOf(activity.getSwingWebViewControl().getMainWebView()).getLastLoadedUrl());
    }
}
