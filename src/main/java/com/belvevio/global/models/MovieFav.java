/*
 * Holds a favourited video's metadata, all as Strings, with each field marked @ls1 and bound to
 * its @wg5 name. The only constructor sets the id, title, poster URL and TV-series flag. The other
 * seven fields stay null until their setters run or values are bound through @wg5.
 */
package com.belvevio.global.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieFav implements Serializable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("video_quality")
    private String videoQuality;
    @Expose
    @SerializedName("poster_url")
    private String posterUrl;
    @Expose
    @SerializedName("release")
    private String release;
    @Expose
    @SerializedName("videos_id")
    private String videosId;
    /**
     * isPaid and isTvseries are Strings rather than booleans, so callers compare text, and nothing
     * here limits which strings are allowed.
     */
    @Expose
    @SerializedName("is_paid")
    private String isPaid;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("runtime")
    private String runtime;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("is_tvseries")
    private String isTvseries;
    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * The parameter order (videosId, title, posterUrl, isTvseries) differs from the order in which
     * the fields are declared. All four are Strings, so swapped arguments compile without error.
     */
    public MovieFav(String videosId, String title, String posterUrl, String isTvseries) {
        this.videosId = videosId;
        this.title = title;
        this.posterUrl = posterUrl;
        this.isTvseries = isTvseries;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription() {
        return description;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelease() {
        return release;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getSlug() {
        return slug;
    }

    public void setVideosId(String videosId) {
        this.videosId = videosId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getVideosId() {
        return videosId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public void setIsTvseries(String isTvseries) {
        this.isTvseries = isTvseries;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    /** The content id (videos_id), as the details screens take it. */
    public String getId() {
        return videosId;
    }

    /** The stored content type ("movie" or "tvseries"), kept in the is_tvseries slot. */
    public String getType() {
        return isTvseries;
    }
}
