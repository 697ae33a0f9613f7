/*
 * Holds the shared preference file name and the process-wide push switch.
 */
package app.notification.core.config;

public class AppConfig {
    public static final String prefsName = "app_prefs";
    public static boolean pushEnabled = true;
}
