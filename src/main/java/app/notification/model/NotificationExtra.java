/*
 * Holds a named extra value together with a related URL string.
 */
package app.notification.model;

public class NotificationExtra {
    public String name;
    public String value;
    public String url;
}
