/*
 * Holds header, body and footer text plus an integer priority.
 */
package app.notification.model;

public class NotificationHeader {
    public String header;
    public String body;
    public String footer;
    public int priority;
}
