/*
 * Tests push delivery, the stored notification list and the push switch from end to end.
 * PushSdk.deliver plays an incoming push, and the bridge opens NotificationActivity. The rows of
 * its RecyclerView are then laid out and inspected, and answers sent to the page are read with
 * js(). Robolectric gives each test fresh shared preferences, so the stored list starts empty.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppTest;
import app.notification.core.config.AppConfig;
import app.notification.ui.NotificationActivity;

import push.sdk.PushSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationTest extends AppTest {

    /**
     * Sets every field that load reads; a null link or image is put as no key at all, so load
     * gives null for it.
     */
    private static void push(String title, String linkUrl, String imageUrl) throws Exception {
        PushSdk.deliver(new JSONObject().put("title", title).put("date", "2026-12-16")
                .put("content", title + " text").put("linkUrl", linkUrl).put("imageUrl", imageUrl));
    }

    /**
     * Robolectric does not launch the Intent that WebActivity started, so the test builds the
     * screen from it; the list is the only content view.
     */
    private RecyclerView openList() {
        bridge.goToNotificationList();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Measures and lays out the list at 1080 by 4000 pixels so RecyclerView creates and binds
        // rows; with no layout it would have no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void pushedMessagesShowNewestFirstAndOpen() throws Exception {
        // Pushed as Sale, News, Hello, so the newest-first list reads Hello, News, Sale.
        push("Sale", "http://localhost:1/sale", "http://localhost:1/sale.png");
        push("News", "news/1", null);
        push("Hello", null, null);
        RecyclerView list = openList();
        assertEquals(3, list.getChildCount());
        View hello = list.getChildAt(0), news = list.getChildAt(1), sale = list.getChildAt(2);
        assertEquals("Hello", text(hello, R.id.notification_title));
        assertEquals("Hello text", text(hello, R.id.notification_content));
        assertEquals("2026-12-16", text(hello, R.id.notif_date));
        // Hello has no link, so its share and see-more buttons are expected hidden; News has no
        // image, so its image is hidden.
        assertEquals(View.GONE, hello.findViewById(R.id.notify_share).getVisibility());
        assertEquals(View.GONE, hello.findViewById(R.id.notify_sseemore).getVisibility());
        assertEquals(View.VISIBLE, sale.findViewById(R.id.info_img).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.info_img).getVisibility());

        NotificationActivity screen = (NotificationActivity) list.getContext();
        // Sale's full URL is expected to open a browser with ACTION_VIEW.
        sale.findViewById(R.id.notify_sseemore).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://localhost:1/sale"), browser.getData());

        sale.findViewById(R.id.notify_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://localhost:1/sale",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // News's relative link news/1 goes to the page through openNotificationDetail instead;
        // JSON text escapes the slash, so it appears as news\/1, and the screen finishes.
        news.findViewById(R.id.notify_sseemore).performClick();
        String detail = js();
        assertTrue(detail.startsWith("swingWebViewPlugin.callBackInterfaceByApp('openNotificationDetail','{"));
        assertTrue(detail.contains("\"linkUrl\":\"news\\/1\""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rowReusedForALinkShowsItsButtons() throws Exception {
        push("Sale", "http://localhost:1/sale", null);
        push("Hello", null, null);
        RecyclerView list = openList();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds one holder to Hello at position 0 and then to Sale at position 1, so buttons
        // hidden by the first bind must be shown again by the second.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.notify_share).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.notify_sseemore).getVisibility());
    }

    @Test
    public void pushSwitchDropsMessagesAndAnswersTheState() throws Exception {
        // With push off, the delivered message must not be stored; the page hears "off_on_app",
        // and after push is turned back on it hears "1".
        bridge.inactivePush();
        push("Dropped", null, null);
        bridge.isNotificationEnabled();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('isNotificationEnabled','{\"result\":\"off_on_app\"}')", js());
        bridge.activePush();
        bridge.isNotificationEnabled();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('isNotificationEnabled','{\"result\":\"1\"}')", js());
        // The message dropped while push was off stays dropped after push is turned back on.
        assertEquals(0, openList().getChildCount());
    }

    @Test
    public void storedSwitchAppliesAtStart() throws Exception {
        // commit writes at once, so the second onCreate reads "disabled".
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("Notification_switch_data", "disabled").commit();
        // Creates a second WebActivity, which reads the stored switch in its onCreate.
        startApp();
        assertFalse(AppConfig.pushEnabled);
        push("Dropped", null, null);
        assertEquals(0, openList().getChildCount());
    }

    @Test
    public void notificationSettingOpensSystemOrAppList() {
        // "system" is expected to open Android's notification settings for this package, and "app"
        // this app's own list.
        bridge.goToNotificationSetting("system");
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals("app.notification", system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        bridge.goToNotificationSetting("app");
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getDeviceTokenAnswersThePushToken() {
        // The answer carries whatever PushSdk.getToken returns for this context.
        bridge.getDeviceToken();
        assertEquals("swingWebViewPlugin.callBackInterfaceByApp('getDeviceToken','{\"result\":\""
                + PushSdk.getToken(activity) + "\"}')", js());
    }
}
