// Stand-in for JAnalytics (not served; plain stand-in): a counted event with its id.
package cn.jiguang.analytics.android.api;

public class CountEvent {
    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    /** Whether the event can be sent: it needs an id. */
    public boolean checkEvent() {
        return eventId != null && !eventId.isEmpty();
    }
}
