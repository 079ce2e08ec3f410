/*
 * Represents one home-screen row: id, title, type, slug, description and URL, plus a list of
 * VideoContent items. Every field carries both @ls1 and @wg5. Because the class is Serializable,
 * Java serialization of an instance also needs each VideoContent in the list to be serializable.
 */
package com.belvevio.global.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeContent implements Serializable {
    @Expose
    @SerializedName("content")
    private List<VideoContent> content = null;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("url")
    private String url;

    public List<VideoContent> getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show through
     * getContent.
     */
    public void setContent(List<VideoContent> content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
