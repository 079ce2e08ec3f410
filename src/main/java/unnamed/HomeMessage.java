package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The in-app message of the configuration ("mensaje_in_home"). Its content signature tells one
 * message from the next, so dismissals recorded for an older message can be dropped.
 */
public class HomeMessage {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getContentSignature() {
        return Integer.toHexString(Objects.hash(id, title, body));
    }
}
