package app.notification.model;

public class NotificationItem {
    public String title;
    public String date;
    public String imageUrl;
    public String content;
    public String linkUrl;
}
