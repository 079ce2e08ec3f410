package unnamed;

// Stream extractor of the details screens: resolves a server URL to playable streams. A URL that already is an HLS or MP4
// stream is returned as is; otherwise the page is fetched (browser User-Agent, the page as Referer) and the stream URLs in its
// source are collected. The result goes to callback on a background thread.
import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public final class TrackEvent {
    private static final String BROWSER_UA =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
    private static final Pattern MEDIA_URL = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>()]+?\\.(?:m3u8|mp4)(?:\\?[^\"'\\s<>()]*)?");

    public final Activity activity;
    public final int kind;
    public StreamCallback callback;

    public TrackEvent(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void extract(String url) {
        new Thread(() -> {
            ArrayList<ExtractedUrl> found = TextUtils.isEmpty(url) ? new ArrayList<>() : resolve(url);
            if (callback == null) return;
            if (found.isEmpty()) callback.onFailed();
            else callback.onExtracted(found);
        }, "StreamExtractor").start();
    }

    static boolean isDirectMedia(String url) {
        String lower = url.toLowerCase(java.util.Locale.ROOT);
        return lower.contains(".m3u8") || lower.contains(".mp4");
    }

    static ArrayList<ExtractedUrl> resolve(String url) {
        ArrayList<ExtractedUrl> out = new ArrayList<>();
        if (isDirectMedia(url)) {
            out.add(entry(url, "Normal"));
            return out;
        }
        try {
            Request request = new Request.Builder().url(url).header("User-Agent", BROWSER_UA).header("Referer", url).build();
            try (Response response = Preconditions2.getInstance().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) return out;
                String page = response.body().string();
                LinkedHashSet<String> urls = new LinkedHashSet<>();
                Matcher m = MEDIA_URL.matcher(page);
                while (m.find()) urls.add(m.group().replace("\\/", "/"));
                int n = 0;
                for (String u : urls) out.add(entry(u, urls.size() == 1 ? "Normal" : "Opcion " + (++n)));
            }
        } catch (Throwable ignored) {
        }
        return out;
    }

    private static ExtractedUrl entry(String url, String quality) {
        ExtractedUrl e = new ExtractedUrl();
        e.url = url;
        e.quality = quality;
        return e;
    }
}
