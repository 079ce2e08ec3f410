// A home row on screen: its filter and the pages loaded so far (grows as more pages arrive).
package com.belvevio.global.magicstreams.model;

import java.util.ArrayList;
import java.util.List;

public final class MagicStreamSection {
    private final String type;
    private final String id;
    private final String title;
    private final List<MagicStreamItem> items;
    private int page;
    private int totalPages;
    private int pageSize;

    public MagicStreamSection(HomeSection section) {
        this.type = section.type == null ? "" : section.type;
        this.id = section.id == null ? "" : section.id;
        this.title = section.title == null ? "" : section.title;
        this.items = new ArrayList<>(section.getItems());
        this.page = Math.max(1, section.page);
        this.totalPages = section.pages;
        this.pageSize = section.limit;
    }

    public String getType() { return type; }
    public String getId() { return id; }
    public String getTitle() { return title; }
    public List<MagicStreamItem> getItems() { return items; }
    public int getPage() { return page; }
    public int getTotalPages() { return totalPages; }
    public int getPageSize() { return pageSize; }

    /** More pages are known to exist, or (without a total) the last page came back full. */
    public boolean hasMore() {
        return totalPages > 0 ? page < totalPages : pageSize > 0 && items.size() >= page * pageSize;
    }

    /** Appends a loaded page, skipping items already shown. */
    public void append(MagicStreamResponses.ItemsPage next) {
        for (MagicStreamItem item : next.getItems()) {
            boolean known = false;
            for (MagicStreamItem old : items) {
                known |= old.getId().equals(item.getId()) && old.getType().equals(item.getType());
            }
            if (!known) items.add(item);
        }
        page = Math.max(page, next.page);
        if (next.pages > 0) totalPages = next.pages;
        if (next.limit > 0) pageSize = next.limit;
    }
}
