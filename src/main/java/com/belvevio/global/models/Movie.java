/*
 * Gson model of one favourite as FavouriteApi's "favorite" endpoint lists it; every getter returns
 * its field raw, so each may be null when its key is missing.
 */
package com.belvevio.global.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one favourite title.
 */
public class Movie {
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("video_quality")
    private String videoQuality;
    /**
     * Arrives as a string, and getIsTvSeries returns it unparsed.
     */
    @SerializedName("is_tvseries")
    private String isTvseries;

    /**
     * Reads the videos_id key, though the getter is named getVideoId.
     */
    public String getVideoId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return thumbnailUrl;
    }

    public String getQuality() {
        return videoQuality;
    }

    public String getIsTvSeries() {
        return isTvseries;
    }
}
