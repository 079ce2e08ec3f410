// A filter of the catalogue (a home section's type and id with its title), shown as a chip.
package com.belvevio.global.magicstreams.model;

import com.google.gson.annotations.SerializedName;

public final class MagicStreamGroup {
    @SerializedName("type") public String type;
    @SerializedName("id") public String id;
    @SerializedName("title") public String title;

    public MagicStreamGroup() {}

    public MagicStreamGroup(String type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public String getType() { return type == null ? "" : type; }
    public String getId() { return id == null ? "" : id; }
    public String getTitle() { return title == null ? "" : title; }
}
