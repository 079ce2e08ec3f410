package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Turns a server link into the stream options to play. The links the app's servers hand out are
 * direct media (MP4 or HLS), so the link itself is the one option, typed by its extension; a
 * blank link is an error. The result goes to callback (also reachable as owner.listener).
 */
public final class LinkResolver {
    public final Context context;
    public final int kind;
    public final LinkResolver owner = this;
    public ResolveCallback callback;
    public ResolveCallback listener;

    public LinkResolver(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void resolve(String url) {
        listener = callback;
        if (callback == null) {
            return;
        }
        if (url == null || url.trim().isEmpty()) {
            callback.onError();
            return;
        }
        ExtractedUrl option = new ExtractedUrl();
        option.url = url.trim();
        option.quality = "Normal";
        ArrayList<ExtractedUrl> options = new ArrayList<>();
        options.add(option);
        callback.onLinksReady(options, false, option.url.contains(".m3u8") ? "m3u8" : "mp4");
    }
}
