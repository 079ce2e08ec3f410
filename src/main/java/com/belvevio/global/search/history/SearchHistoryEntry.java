/*
 * Immutable Room entity for search-history rows. Every field is final and set only through the
 * constructor, which Room also uses to read rows back; the getters expose the columns to Room and
 * to callers.
 */
package com.belvevio.global.search.history;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One remembered search pick. id is "scope|type|key", so picking the same item again replaces
 * its row; updatedAt orders the history, newest first.
 */
@Entity(tableName = "search_history", indices = {@Index({"scope", "updatedAt"})})
public class SearchHistoryEntry {
    // A primary key column must be non-null for Room.
    @PrimaryKey
    @NonNull
    private final String id;
    // Non-null because the trim, clear and recent-item queries all filter on scope; the (scope,
    // updatedAt) index serves those per-scope ordered queries.
    @NonNull
    private final String scope;
    private final String itemKey;
    private final String itemType;
    private final String title;
    private final String imageUrl;
    private final String subtitle;
    private final String query;
    // getRecent and trimScope sort on this descending, so a larger value ranks newer. Entries with
    // equal values have no fixed order.
    private final long updatedAt;

    // Parameter names match the field names, so Room can fill rows through this constructor.
    public SearchHistoryEntry(@NonNull String id, @NonNull String scope, String itemKey, String itemType, String title, String imageUrl, String subtitle, String query, long updatedAt) {
        this.id = id;
        this.scope = scope;
        this.itemKey = itemKey;
        this.itemType = itemType;
        this.title = title;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.query = query;
        this.updatedAt = updatedAt;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getScope() {
        return scope;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getQuery() {
        return query;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
