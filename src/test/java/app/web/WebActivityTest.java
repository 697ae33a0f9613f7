/*
 * Runs WebActivity through the object the page sees and checks home loading, history, browsers,
 * sharing, bookmarks, the menu, settings and the ad placeholders. Dialogs are read with
 * ShadowAlertDialog, started Intents through the activity's shadow, and answers to the page with
 * js().
 */
package app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.AppTest;
import app.notification.core.config.AppConfig;
import app.notification.core.config.AppState;
import app.notification.ui.NotificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebActivityTest extends AppTest {
    private static final String A = "http://localhost:1/a", B = "http://localhost:1/b", C = "http://localhost:1/c";

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private ShadowAlertDialog dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startLoadsHomeAndGoHomeReturnsThere() {
        assertSame(activity, AppState.instance.activity);
        // Robolectric records loadUrl without fetching anything, so the last loaded URL shows what
        // goHome asked for.
        assertEquals("http://localhost:8080/", shadowOf(wv).getLastLoadedUrl());
        wv.loadUrl(A);
        bridge.goHome();
        js();
        assertEquals("http://localhost:8080/", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void historyMovesOneStepAtATime() {
        ShadowWebView web = shadowOf(wv);
        // The history becomes A, B, C with C current; two backs reach A, where canGoBack answers
        // false.
        web.pushEntryToHistory(A);
        web.pushEntryToHistory(B);
        web.pushEntryToHistory(C);
        bridge.back();
        bridge.back();
        js();
        bridge.isCanBack();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('isCanBack','{\"result\":\"false\"}')", js());
        assertEquals(A, wv.getUrl());
        // One forward from A lands on B, and canGoForward stays true because C is still ahead.
        bridge.forward();
        bridge.isCanForward();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('isCanForward','{\"result\":\"true\"}')", js());
        assertEquals(B, wv.getUrl());
        // refresh reloads in place: the URL stays B and one reload is recorded.
        bridge.refresh();
        js();
        assertEquals(B, wv.getUrl());
        assertEquals(1, web.getReloadInvocations());
        // navigateBack is expected to step back from B to A and, with no history left, to finish
        // the activity.
        bridge.navigateBack();
        assertEquals(A, wv.getUrl());
        assertFalse(activity.isFinishing());
        bridge.navigateBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browsersGetTheUrl() {
        // openBrowser is expected to target Chrome by package, while doExternalOpen sends a
        // browsable ACTION_VIEW that any browser can take.
        bridge.openBrowser(A);
        Intent tab = started();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse(A), tab.getData());
        bridge.doExternalOpen(B);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(B), view.getData());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void isFirstRunAnswersTrueOnce() {
        // The first call answers true, and every later one false.
        bridge.isFirstRun();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('isFirstRun','{\"result\":true}')", js());
        bridge.isFirstRun();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('isFirstRun','{\"result\":false}')", js());
    }

    @Test
    public void getAppVersionAnswersTheVersionName() {
        bridge.getAppVersion();
        assertTrue(js().contains("\"app_version\":\"1.0\""));
    }

    @Test
    public void shareOpensTheChooserWithTheUrl() {
        bridge.doShareWithUrl(A);
        assertEquals(A, started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // doShare takes the WebView's current URL, which the pushed history entry makes B.
        shadowOf(wv).pushEntryToHistory(B);
        bridge.doShare();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(B, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarksAreKeptListedAndOpened() {
        bridge.goToBookmarkList();
        assertEquals("No bookmarks yet", dialog().getMessage());
        shadowOf(wv).pushEntryToHistory(B);
        // The dialog later lists B, so the bookmark keeps B although C is loaded next; its label
        // is the URL because no title was stored.
        bridge.doBookmark();
        wv.loadUrl(C);
        bridge.goToBookmarkList();
        assertArrayEquals(new CharSequence[]{B}, dialog().getItems());
        dialog().clickOnItem(0);
        assertEquals(B, shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void menuRunsTheChosenItem() {
        bridge.showMenu();
        // Six entries, with position 3 opening the notification list, as in showMenu's switch.
        assertEquals(6, dialog().getItems().length);
        dialog().clickOnItem(3);
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void settingSwitchesPush() {
        bridge.goToSetting();
        js();
        // Push starts on, so the first click unticks the box and the second ticks it again.
        dialog().clickOnItem(0);
        assertFalse(AppConfig.pushEnabled);
        assertEquals("disabled", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("Notification_switch_data", null));
        dialog().clickOnItem(0);
        assertTrue(AppConfig.pushEnabled);
    }

    @Test
    public void adsShowPlaceholders() {
        bridge.showBanner();
        // The banner is found by its tag; closing it hides it with GONE and leaves it in place.
        View banner = activity.getWindow().getDecorView().findViewWithTag("ad_banner");
        assertEquals(View.VISIBLE, banner.getVisibility());
        bridge.closeBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // Both ad kinds show a dialog whose message is the ad id.
        bridge.showInitAd("init-ad");
        assertEquals("init-ad", dialog().getMessage());
        bridge.showRewardAd("reward-ad");
        assertEquals("reward-ad", dialog().getMessage());
    }
}
