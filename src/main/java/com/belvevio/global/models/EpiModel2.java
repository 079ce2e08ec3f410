/*
 * Describes one episode entry: its number, image URL, stream URL, tag, epi, server type, seson, id
 * and watched progress, each bound to its @wg5 name.
 */
package com.belvevio.global.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "episode_history", indices = {@Index("Tag")})
public class EpiModel2 {
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @ColumnInfo(name = "Episode ID")
    private String id;
    @SerializedName("progress")
    @ColumnInfo(name = "Progress")
    private float progress;

    /**
     * The first seven fields have package access, so any class in com.belvevio.global.models can
     * read or write them without the accessors, while id and progress are private.
     */
    @SerializedName("seson")
    @ColumnInfo(name = "Season")
    String seson;
    @SerializedName("epi")
    @ColumnInfo(name = "Episode")
    String epi;
    @SerializedName("streamURL")
    @ColumnInfo(name = "Stream Url")
    String streamURL;
    @SerializedName("serverType")
    @ColumnInfo(name = "Sever Type")
    String serverType;
    @SerializedName("imageUrl")
    @ColumnInfo(name = "Image Url")
    String imageUrl;
    @SerializedName("EpiNumber")
    @ColumnInfo(name = "Episode Number")
    String EpiNumber;
    @SerializedName("Tag")
    @ColumnInfo(name = "Tag")
    String Tag;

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
