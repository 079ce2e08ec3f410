/*
 * Holds a favourited video's metadata, all as Strings, with each field marked @ls1 and bound to
 * its @wg5 name. The only constructor sets the id, title, poster URL and TV-series flag. The other
 * seven fields stay null until their setters run or values are bound through @wg5.
 */
package com.belvevio.global.models;

import java.io.Serializable;

import unnamed.ls1;
import unnamed.wg5;

public class MovieFav implements Serializable {
    @ls1
    @wg5("title")
    private String title;
    @ls1
    @wg5("video_quality")
    private String videoQuality;
    @ls1
    @wg5("poster_url")
    private String posterUrl;
    @ls1
    @wg5("release")
    private String release;
    @ls1
    @wg5("videos_id")
    private String videosId;
    /**
     * isPaid and isTvseries are Strings rather than booleans, so callers compare text, and nothing
     * here limits which strings are allowed.
     */
    @ls1
    @wg5("is_paid")
    private String isPaid;
    @ls1
    @wg5("description")
    private String description;
    @ls1
    @wg5("runtime")
    private String runtime;
    @ls1
    @wg5("slug")
    private String slug;
    @ls1
    @wg5("is_tvseries")
    private String isTvseries;
    @ls1
    @wg5("thumbnail_url")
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
}
