// Stand-in for JPush (not served; plain stand-in): a notification as the push receiver is handed it.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The extras the push was sent with, as a JSON object. */
    public String notificationExtras;
}
