/*
 * Holds one cast or crew entry as four Strings (id, image URL, name and URL), each bound to its
 * @wg5 name, with plain getters and setters, and is Serializable so whole instances can be
 * serialized.
 */
package com.belvevio.global.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CastCrew implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
