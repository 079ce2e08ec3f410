package unnamed;

/** What the creator studio shows: the dashboard and the visible notices. */
public final class CreatorState {
    public final CreatorDashboard dashboard;
    public final java.util.List<CreatorNotification> notifications;

    public CreatorState(CreatorDashboard dashboard, java.util.List<CreatorNotification> notifications) {
        this.dashboard = dashboard;
        this.notifications = notifications;
    }
}
