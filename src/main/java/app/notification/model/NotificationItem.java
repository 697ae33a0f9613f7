/*
 * Plain notification record with public fields. toString turns them into a JSON object, and the
 * adapter passes that string to the detail screen; org.json leaves out fields that are null.
 */
package app.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationItem {
    public String title;
    public String date;
    public String imageUrl;
    public String content;
    public String linkUrl;

    @Override
    public String toString() {
        try {
            return new JSONObject().put("title", title).put("date", date).put("imageUrl", imageUrl)
                    .put("content", content).put("linkUrl", linkUrl).toString();
        } catch (JSONException e) {
            // Falls back to Object's default identity string if building the JSON throws.
            return super.toString();
        }
    }
}
