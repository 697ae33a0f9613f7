/*
 * Singleton holding the WebActivity most recently created, set in its onCreate.
 */
package app.notification.core.config;

import com.swing2app.webapp.activity.WebActivity;

public class AppState {
    public static final AppState instance = new AppState();
    public WebActivity activity;
}
