/*
 * Gson reads the four fields from the annotated keys, and the getters expose them under shorter
 * names, e.g. getId returns the value of "replay_id".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one reply to a comment.
 */
public class ReplyItem {
    @SerializedName("replay_id")
    private String replayId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("comments")
    private String comments;
    @SerializedName("user_img_url")
    private String userImgUrl;

    public String getId() {
        return replayId;
    }

    public String getName() {
        return userName;
    }

    public String getComment() {
        return comments;
    }

    public String getImageUrl() {
        return userImgUrl;
    }
}
