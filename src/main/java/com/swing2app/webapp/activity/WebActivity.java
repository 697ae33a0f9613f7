/*
 * Hosts the app's single WebView and registers a WebAppInterface on it as "Android". It also
 * offers the navigation, share, bookmark, settings, menu and ad actions that the page calls
 * through that object. onCreate publishes the activity in AppState, applies the stored push switch
 * and sends every pushed message to NotificationActivity.store before it loads the home URL. Most
 * actions that touch the WebView or show dialogs run inside runOnUiThread, because methods of an
 * object added with addJavascriptInterface are called off the UI thread. Bookmarks are kept as a
 * JSON array under "bookmarks" in the file named by AppConfig.prefsName.
 */
package com.swing2app.webapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.preference.PreferenceManager;

import ads.sdk.AdStandIn;
import app.notification.R;
import app.notification.bridge.WebAppInterface;
import app.notification.core.config.AppConfig;
import app.notification.core.config.AppState;
import app.notification.ui.NotificationActivity;

import push.sdk.PushSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity {
    private SwingWebViewControl swingWebViewControl;
    private WebAppInterface webAppInterface;

    /**
     * Gives other classes, such as NotificationActivity and the tests, the main WebView; it is set
     * in onCreate, so getSwingWebViewControl returns null before that.
     */
    public static class SwingWebViewControl {
        private final WebView mainWebView;

        SwingWebViewControl(WebView mainWebView) {
            this.mainWebView = mainWebView;
        }

        public WebView getMainWebView() {
            return mainWebView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.instance.activity = this;

        // Only the stored text "disabled" turns push off: a missing key falls back to "enabled",
        // and any other value leaves push on.
        AppConfig.pushEnabled = !"disabled".equals(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("Notification_switch_data", "enabled"));
        PushSdk.disablePush(!AppConfig.pushEnabled);
        Context appContext = getApplicationContext();
        // Each pushed message is stored through the application context, not this activity, which
        // the listener therefore does not hold.
        PushSdk.setListener(message -> NotificationActivity.store(appContext, message));

        WebView wv = new WebView(this);
        swingWebViewControl = new SwingWebViewControl(wv);
        // JavaScript must be on for the page to reach the "Android" object and for
        // evaluateJavascript callbacks to run.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        webAppInterface = new WebAppInterface(this);
        wv.addJavascriptInterface(webAppInterface, "Android");
        setContentView(wv);
        goHome();
    }

    public SwingWebViewControl getSwingWebViewControl() {
        return swingWebViewControl;
    }

    @Override
    public void onBackPressed() {
        // Back moves through WebView history first; only at its first page does the system back
        // close the activity.
        if (swingWebViewControl.getMainWebView().canGoBack())
            goBack();
        else
            super.onBackPressed();
    }

    public void goBack() {
        swingWebViewControl.getMainWebView().goBack();
    }

    public void goForward() {
        swingWebViewControl.getMainWebView().goForward();
    }

    public void goHome() {
        swingWebViewControl.getMainWebView().loadUrl(getString(R.string.home_url));
    }

    public void doShareWithUrl(String url) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url), null));
    }

    public void doShare() {
        // getUrl is read on the UI thread, which WebView calls require.
        runOnUiThread(() -> doShareWithUrl(swingWebViewControl.getMainWebView().getUrl()));
    }

    private JSONArray bookmarks() {
        try {
            return new JSONArray(getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).getString("bookmarks", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void doBookmark() {
        runOnUiThread(() -> {
            WebView wv = swingWebViewControl.getMainWebView();
            try {
                // Appends the current title and URL, so the same page bookmarked twice is listed
                // twice; a null title leaves no "title" key, because put with null removes it.
                JSONArray list = bookmarks().put(new JSONObject().put("title", wv.getTitle()).put("url", wv.getUrl()));
                getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit().putString("bookmarks", list.toString()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public void goToBookmarkList() {
        runOnUiThread(() -> {
            JSONArray list = bookmarks();
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.bookmarks);
            // With no bookmarks the dialog shows a message instead of items.
            if (list.length() == 0) {
                builder.setMessage(R.string.no_bookmarks);
            } else {
                String[] titles = new String[list.length()];
                for (int i = 0; i < titles.length; i++) {
                    JSONObject bookmark = list.optJSONObject(i);
                    // A bookmark without a title is labelled with its URL.
                    titles[i] = bookmark.optString("title", bookmark.optString("url"));
                }
                // which is the clicked row, and titles keeps the order of list, so row i opens
                // bookmark i.
                builder.setItems(titles, (dialog, which) ->
                        swingWebViewControl.getMainWebView().loadUrl(list.optJSONObject(which).optString("url")));
            }
            builder.show();
        });
    }

    public void goToNotificationList() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    public void goToSetting() {
        // The checkbox starts from AppConfig.pushEnabled; each change goes to WebAppInterface,
        // which the settings test expects to update that flag and the stored switch.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(R.string.settings)
                .setMultiChoiceItems(new String[]{getString(R.string.push_notifications)},
                        new boolean[]{AppConfig.pushEnabled}, (dialog, which, on) -> {
                            if (on)
                                webAppInterface.activePush();
                            else
                                webAppInterface.inactivePush();
                        })
                .show());
    }

    public void showMenu() {
        runOnUiThread(() -> new AlertDialog.Builder(this).setItems(R.array.menu, (dialog, which) -> {
            // Positions follow the R.array.menu entries: 0 home, 1 bookmark, 2 bookmark list, 3
            // notifications, 4 settings, and any other position shares.
            switch (which) {
                case 0: goHome(); break;
                case 1: doBookmark(); break;
                case 2: goToBookmarkList(); break;
                case 3: goToNotificationList(); break;
                case 4: goToSetting(); break;
                default: doShare();
            }
        }).show());
    }

    public void showInitAd(String adId) {
        runOnUiThread(() -> AdStandIn.showAd(this, adId));
    }

    public void showBanner() {
        runOnUiThread(() -> AdStandIn.showBanner(this));
    }

    public void closeBanner() {
        runOnUiThread(() -> AdStandIn.closeBanner(this));
    }

    /**
     * Reward ads go through the same showAd call as the first ad and differ only by ad id.
     */
    public void showRewardAd(String adId) {
        runOnUiThread(() -> AdStandIn.showAd(this, adId));
    }
}
