/*
 * Holds an action identifier and its display label as public fields.
 */
package app.notification.model;

public class NotificationAction {
    public String action;
    public String label;
}
