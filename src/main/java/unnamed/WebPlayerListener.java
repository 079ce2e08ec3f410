package unnamed;

// Resource requests of the series screen's embedded web player: every loaded resource is inspected for a stream, and ad hosts
// are blocked.
import android.webkit.WebView;

public interface WebPlayerListener {
    void onResourceLoaded(WebView view, String url);

    boolean isBlockedUrl(String url);
}
