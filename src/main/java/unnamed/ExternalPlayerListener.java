package unnamed;

// A stream the series screen hands to another app: a download manager or the cast app.
public interface ExternalPlayerListener {
    void onDownload(String url, String type);

    void onCast(String url, String type);
}
