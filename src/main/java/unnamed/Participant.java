package unnamed;

// One user of a "Cine" room: id, display name, and whether they picked a server (and which URL) and are ready.
public final class Participant {
    private String userId;
    private String name;
    private boolean ready;
    private boolean serverSelected;
    private String serverUrl;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public boolean isServerSelected() { return serverSelected; }
    public void setServerSelected(boolean serverSelected) { this.serverSelected = serverSelected; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
}
