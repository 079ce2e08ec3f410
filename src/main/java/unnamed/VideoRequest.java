package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request for one registered creator video, with the creator's token.
 */
public class VideoRequest {
    @SerializedName("video_id")
    public final String videoId;
    @SerializedName("token")
    public final String token;

    public VideoRequest(String videoId, String token) {
        this.videoId = videoId;
        this.token = token;
    }
}
