/*
 * Holds one creator notice as Gson fills it from the JSON keys named on each field. Every getter
 * returns its field as read, except the creation time, which is never null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A notice to the creator; dismissible ones can be hidden for good. */
public class CreatorNotification {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("dismissible")
    private boolean dismissible;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        // A missing or null "created_at" comes back as "", so callers can display or compare it
        // without a null check.
        return createdAt == null ? "" : createdAt;
    }

    public boolean isDismissible() {
        return dismissible;
    }
}
