/*
 * Records one resumable playback entry: its identity, display strings, playback progress and
 * position, and what to play (stream URL, content id, episode and temporada). Values arrive
 * through the thirteen-argument constructor or through fields bound by their @wg5 names, and there
 * is no no-argument constructor. name and vType are public while every other field is private, so
 * those two can change without going through the setters.
 */
package com.belvevio.global.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "continue_watching")
public class ContinueWatchingModel {
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "Content ID")
    private String id;
    @SerializedName("name")
    @ColumnInfo(name = "Name")
    public String name;

    @SerializedName("imgUrl")
    @ColumnInfo(name = "Image URL")
    private String imgUrl;
    /**
     * progress is a float and position a long, and nothing here ties them together or limits
     * progress to a range.
     */
    @SerializedName("progress")
    @ColumnInfo(name = "Progress")
    private float progress;
    @SerializedName("position")
    @ColumnInfo(name = "Position")
    private long position;
    @SerializedName("streamURL")
    @ColumnInfo(name = "Stream URL")
    private String streamURL;
    @SerializedName("estreno")
    private String estreno;
    @SerializedName("poster")
    private String poster;
    @SerializedName("idContent")
    private String idContent;
    @SerializedName("episode")
    private String episode;
    @SerializedName("temporada")
    private String temporada;
    @SerializedName("type")
    @ColumnInfo(name = "Type")
    private String type;
    @SerializedName("vType")
    public String vType;

    /**
     * Each argument goes straight into its field with no null or range check. Ten of the thirteen
     * parameters are Strings, so arguments passed in the wrong order still compile and silently
     * land in the wrong fields.
     */
    public ContinueWatchingModel(String id, String name, String imgUrl, float progress, long position, String estreno, String poster, String idContent, String episode, String temporada, String streamURL, String type, String vType) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.progress = progress;
        this.position = position;
        this.estreno = estreno;
        this.poster = poster;
        this.idContent = idContent;
        this.episode = episode;
        this.temporada = temporada;
        this.streamURL = streamURL;
        this.type = type;
        this.vType = vType;
    }

    public String getEpisode() {
        return episode;
    }

    public String getEstreno() {
        return estreno;
    }

    public String getId() {
        return id;
    }

    public String getIdContent() {
        return idContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public long getPosition() {
        return position;
    }

    public String getPoster() {
        return poster;
    }

    public float getProgress() {
        return progress;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public String getTemporada() {
        return temporada;
    }

    public String getType() {
        return type;
    }

    /**
     * The accessor names keep a lowercase v after get and set, matching the field name vType.
     */
    public String getvType() {
        return vType;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setEstreno(String estreno) {
        this.estreno = estreno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdContent(String idContent) {
        this.idContent = idContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }
}
