package unnamed;

// What is sent to a DLNA renderer: URL, MIME type, title, artwork, the headers the stream needs and the start position.
import java.util.Map;

public final class DlnaMedia {
    public final String url;
    public final String mimeType;
    public final String title;
    public final String artworkUrl;
    public final Map<String, String> headers;
    public final long startPosition;

    public DlnaMedia(String url, String mimeType, String title, String artworkUrl, Map<String, String> headers, long startPosition) {
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.artworkUrl = artworkUrl;
        this.headers = headers == null ? new java.util.LinkedHashMap<String, String>() : headers;
        this.startPosition = startPosition;
    }
}
