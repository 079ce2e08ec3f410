/*
 * Gson model of a movie or series. Each private field is filled from the JSON key in its
 * @SerializedName and read back through a plain getter, so a missing key gives null. Release,
 * runtime and is_tvseries arrive as strings and are not parsed.
 */
package com.belvevio.global.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a movie or series in search results and related lists.
 */
public class CommonModel {
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("release")
    private String release;
    @SerializedName("is_tvseries")
    private String isTvseries;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("video_quality")
    private String videoQuality;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * Holds both a thumbnail and a poster URL; their getters return each one separately, with no
     * fallback from one to the other.
     */
    @SerializedName("poster_url")
    private String posterUrl;

    public String getVideoId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRelease() {
        return release;
    }

    public String getIsTvSeries() {
        return isTvseries;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
