/*
 * Keeps pushed messages as one JSON array string under "notifications" in shared preferences and
 * shows them in a RecyclerView. store puts each new message at the front, and load turns the array
 * into NotificationItem objects. onCreate hands those objects to a NotificationAdapter.
 * openNotificationDetail passes a message to the page in WebActivity's web view through AppState,
 * then closes this screen, so WebActivity must have been created first.
 */
package app.notification.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.core.config.AppConfig;
import app.notification.core.config.AppState;
import app.notification.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The list is read once, here, so messages stored while the screen is open show only after
        // it is created again.
        list.setAdapter(new NotificationAdapter(this, load(this)));
        setContentView(list);
    }

    public void doShare(String link) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link), null));
    }

    public void openNotificationDetail(String jsonStr) {
        WebView wv = AppState.instance.activity.getSwingWebViewControl().getMainWebView();
        String callback = "swingWebViewPlugin.callBackInterfaceByApp('openNotificationDetail','" + jsonStr + "')";
        // The script is posted to the web view's thread, so it runs after this method has returned
        // and finish has been called.
        wv.post(() -> wv.evaluateJavascript(callback, null));
        finish();
    }

    private static JSONArray stored(SharedPreferences prefs) {
        // A missing key yields "[]" and text that doesn't parse yields an empty array, so callers
        // always get an array.
        try {
            return new JSONArray(prefs.getString("notifications", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Keeps a pushed message in the stored notification list, newest first. */
    public static void store(Context context, JSONObject message) {
        SharedPreferences prefs = context.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);
        JSONArray old = stored(prefs);
        // The new message goes first and the old ones are copied after it, so index 0 is always
        // the newest: stored [B, A] plus C becomes [C, B, A].
        JSONArray list = new JSONArray().put(message);
        for (int i = 0; i < old.length(); i++)
            list.put(old.opt(i));
        prefs.edit().putString("notifications", list.toString()).apply();
    }

    static List<NotificationItem> load(Context context) {
        JSONArray list = stored(context.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE));
        List<NotificationItem> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            NotificationItem item = new NotificationItem();
            // Passing null as the fallback makes a missing key give null rather than an empty
            // string.
            item.title = o.optString("title", null);
            item.date = o.optString("date", null);
            item.imageUrl = o.optString("imageUrl", null);
            item.content = o.optString("content", null);
            item.linkUrl = o.optString("linkUrl", null);
            items.add(item);
        }
        return items;
    }
}
