/*
 * Base for the Robolectric tests. Before each test it starts a WebActivity and keeps its WebView
 * and the object registered as "Android". js() first runs what runOnUiThread or WebView.post left
 * on the main looper, then returns the last script the WebView evaluated.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import app.notification.bridge.WebAppInterface;

import com.swing2app.webapp.activity.WebActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts WebActivity and takes the bridge that it registered, as the page sees it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected WebActivity activity;
    protected WebView wv;
    protected WebAppInterface bridge;

    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(WebActivity.class);
        wv = activity.getSwingWebViewControl().getMainWebView();
        bridge = (WebAppInterface) shadowOf(wv).getJavascriptInterface("Android");
    }

    /** Runs what was posted to the UI thread and returns the last script handed to the page. */
    protected String js() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(wv).getLastEvaluatedJavascript();
    }
}
