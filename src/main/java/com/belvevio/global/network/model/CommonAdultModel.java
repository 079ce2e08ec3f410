/*
 * Gson model of one adult video, the answer of SingleAdultDetailsApi; each getter returns its raw
 * field, which is null when its key is missing.
 */
package com.belvevio.global.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one adult video.
 */
public class CommonAdultModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("stream_url")
    private String streamUrl;
    /**
     * Kept as the server's string, unparsed.
     */
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getType() {
        return type;
    }
}
