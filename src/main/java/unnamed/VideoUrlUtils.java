package unnamed;

// Recognises HLS playlist URLs (the same rule as VideoPlayerActivity's page hook) and finds the first one in a page's source.
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoUrlUtils {
    public static final Pattern STREAM_PATTERN = Pattern.compile(
            "(m3u8|master\\.txt|chunklist|type=m3u8|format=m3u8|\\.urlset|/(playlist|manifest|master|m3u8)\\.php([?#]|$))",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern ABSOLUTE_URL = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>()]+");

    private VideoUrlUtils() {
    }

    public static boolean isStreamUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                && STREAM_PATTERN.matcher(url).find();
    }

    /** The first absolute playlist URL in the text (escaped slashes undone), or null. */
    public static String findStreamUrl(String text) {
        if (TextUtils.isEmpty(text)) return null;
        Matcher m = ABSOLUTE_URL.matcher(text);
        while (m.find()) {
            String url = m.group().replace("\\/", "/");
            if (isStreamUrl(url)) return url;
        }
        return null;
    }
}
