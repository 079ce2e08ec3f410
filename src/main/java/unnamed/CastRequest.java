package unnamed;

// What a details screen hands to the Chromecast remote: stream URL, title, poster, start position and the headers it needs.
import java.util.LinkedHashMap;

public final class CastRequest {
    public final String url;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    public String title;
    public String posterUrl;
    public long positionMs;

    public CastRequest(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null && !name.isEmpty() && !value.isEmpty()) headers.put(name, value);
    }
}
