/*
 * Stand-in for the push service's SDK, which can't be had here: one token per install,
 * an on/off switch, and deliver(), the push server's part, which hands a message to the
 * app's listener unless push is disabled.
 */
package push.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONObject;

public class PushSdk {
    public interface MessageListener {
        void onMessage(JSONObject message);
    }

    private static boolean disabled;
    private static MessageListener listener;

    public static void disablePush(boolean disable) {
        disabled = disable;
    }

    public static void setListener(MessageListener messageListener) {
        listener = messageListener;
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push.sdk", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** The push server's part: sends a message to this device. */
    public static void deliver(JSONObject message) {
        if (!disabled && listener != null)
            listener.onMessage(message);
    }
}
