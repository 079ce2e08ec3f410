/*
 * Describes one episode entry: its number, image URL, stream URL, tag, epi, server type, seson, id
 * and watched progress, each bound to its @wg5 name.
 */
package com.belvevio.global.models;

import unnamed.wg5;

public class EpiModel2 {
    /**
     * The first seven fields have package access, so any class in com.belvevio.global.models can
     * read or write them without the accessors, while id and progress are private.
     */
    @wg5("EpiNumber")
    String EpiNumber;

    @wg5("imageUrl")
    String imageUrl;
    @wg5("streamURL")
    String streamURL;
    @wg5("Tag")
    String Tag;
    @wg5("epi")
    String epi;
    @wg5("serverType")
    String serverType;
    @wg5("seson")
    String seson;

    @wg5("id")
    private String id;
    @wg5("progress")
    private float progress;

    public String getEpi() {
        return epi;
    }

    public String getEpiNumber() {
        return EpiNumber;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getProgress() {
        return progress;
    }

    public String getServerType() {
        return serverType;
    }

    public String getSeson() {
        return seson;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public String getTag() {
        return Tag;
    }

    public void setEpi(String epi) {
        this.epi = epi;
    }

    /**
     * The parameter is named episodeNumber but is stored in EpiNumber, which getEpiNumber returns.
     */
    public void setEpiNumber(String episodeNumber) {
        this.EpiNumber = episodeNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setSeson(String seson) {
        this.seson = seson;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public void setTag(String tag) {
        this.Tag = tag;
    }
}
