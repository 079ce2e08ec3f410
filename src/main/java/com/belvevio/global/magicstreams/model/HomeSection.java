// One row of the MagicStreams home answer: the filter (type, id), its title and first page.
package com.belvevio.global.magicstreams.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeSection {
    @SerializedName("type") public String type;
    @SerializedName("id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("items") public List<MagicStreamItem> items;
    @SerializedName("page") public int page;
    @SerializedName("pages") public int pages;
    @SerializedName("limit") public int limit;

    public List<MagicStreamItem> getItems() {
        return items = ModelLists.normalizeItems(items);
    }
}
