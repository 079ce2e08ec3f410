/*
 * Holds what a page parser fills in through setters and the details screen reads back. The three
 * lists start empty, so a page with no sources, subtitles or related videos still reads as empty
 * lists unless a setter replaces them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What was read from an adult video page: id, title, images, duration, sources, subtitles, related videos. */
public final class TaskResult {
    private String id;
    private String title;
    private String thumbnailUrl;
    private String imageUrl;
    private String duration;
    private List sources = new ArrayList();
    private List subtitles = new ArrayList();
    private List related = new ArrayList();

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Keeps the given list itself, so passing null makes servers() return null.
     */
    public void setSources(List sources) {
        this.sources = sources;
    }

    public void setSubtitles(List subtitles) {
        this.subtitles = subtitles;
    }

    public void setRelated(List related) {
        this.related = related;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String duration() {
        return duration;
    }

    /** The large image, else the cover. */
    public String posterUrl() {
        // Falls back on the thumbnail when the image is null or empty: imageUrl "" with
        // thumbnailUrl "t.jpg" gives "t.jpg".
        return imageUrl != null && !imageUrl.isEmpty() ? imageUrl : thumbnailUrl;
    }

    public List servers() {
        return sources;
    }

    public List subtitles() {
        return subtitles;
    }

    public List related() {
        return related;
    }
}
