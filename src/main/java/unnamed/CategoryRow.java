// A titled row of content cards on a home screen (a genre or a section of the feed).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CategoryRow {
    private String id;
    private String title;
    private String subtitle;
    private List items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
