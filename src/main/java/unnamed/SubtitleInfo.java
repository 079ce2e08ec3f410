/*
 * Data object for one subtitle entry, filled from and written to JSON by Gson. Each field maps to
 * the JSON key in its SerializedName. Expose includes the field when Gson is set to skip fields
 * without that annotation. Each field is a String, and stays null when its key is missing from the
 * JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubtitleInfo {

    /**
     * Read from the JSON key "subtitle_id".
     */
    @SerializedName("subtitle_id")
    @Expose
    private String subtitleId;

    @SerializedName("videos_id")
    @Expose
    private String videosId;

    @SerializedName("video_file_id")
    @Expose
    private String videoFileId;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("kind")
    @Expose
    private String kind;

    /**
     * Address of the subtitle file, read as given.
     */
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Read from the JSON key "srclang".
     */
    @SerializedName("srclang")
    @Expose
    private String srclang;

    public String getKind() {
        return kind;
    }

    public String getLanguage() {
        return language;
    }

    public String getSrclang() {
        return srclang;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public String getVideosId() {
        return videosId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSrclang(String srclang) {
        this.srclang = srclang;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public void setVideosId(String videosId) {
        this.videosId = videosId;
    }

}
