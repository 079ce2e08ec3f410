/*
 * Gson model of a live TV channel as LiveTvApi lists it; each getter returns its raw field, null
 * when the key is missing.
 */
package com.belvevio.global.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one live TV channel.
 */
public class Channel {
    @SerializedName("live_tv_id")
    private String liveTvId;
    @SerializedName("tv_name")
    private String tvName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * Reads the live_tv_id key.
     */
    public String getId() {
        return liveTvId;
    }

    public String getTitle() {
        return tvName;
    }

    public String getImageUrl() {
        return thumbnailUrl;
    }
}
