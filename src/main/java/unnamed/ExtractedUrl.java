package unnamed;

// One stream found by an extractor: its URL and quality label (name is used when the entry carries a cookie name).
public final class ExtractedUrl {
    public String url;
    public String quality;
    public String name;
}
