/*
 * Plain bean for a room record. Before any setter runs, the string getters return "" and the user
 * list is empty, never null, and maxUsers starts at 1. getRoomCode and getCapacity are aliases of
 * roomId and maxUsers.
 */
package unnamed;

// A shared "Cine" watch room as the cinema API returns it: ids, size, countdown, status, timestamps and its users.
import java.util.ArrayList;
import java.util.List;

public final class RoomData {
    private String roomId = "";
    private String movieId = "";
    private String hostId = "";
    /**
     * Defaults to 1 rather than 0. Readers such as RoomUpdateTask still clamp it with Math.max(1,
     * ...), since setMaxUsers accepts any int.
     */
    private int maxUsers = 1;
    private int countdown;
    private String status = "";
    private long createdAt;
    private long lastUpdated;
    private long selectionStart;
    private long playbackStart;
    /**
     * getUsers returns this field itself, so changes a caller makes to that list change the room.
     */
    private List<Participant> users = new ArrayList<>();

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public String getMovieId() { return movieId; }
    public void setMovieId(String movieId) { this.movieId = movieId; }
    public String getHostId() { return hostId; }
    public void setHostId(String hostId) { this.hostId = hostId; }
    public int getMaxUsers() { return maxUsers; }
    public void setMaxUsers(int maxUsers) { this.maxUsers = maxUsers; }
    public int getCountdown() { return countdown; }
    public void setCountdown(int countdown) { this.countdown = countdown; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public long getLastUpdated() { return lastUpdated; }
    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }
    public long getSelectionStart() { return selectionStart; }
    public void setSelectionStart(long selectionStart) { this.selectionStart = selectionStart; }
    public long getPlaybackStart() { return playbackStart; }
    public void setPlaybackStart(long playbackStart) { this.playbackStart = playbackStart; }
    public List<Participant> getUsers() { return users; }
    /**
     * A null list becomes a new empty list, keeping getUsers non-null. Any other list is stored as
     * given, not copied.
     */
    public void setUsers(List<Participant> users) { this.users = users == null ? new ArrayList<>() : users; }

    /** The code people join with is the room id. */
    public String getRoomCode() { return roomId; }
    /**
     * Same value as getMaxUsers with no clamping; it can be 0 or negative after setMaxUsers.
     */
    public int getCapacity() { return maxUsers; }
}
