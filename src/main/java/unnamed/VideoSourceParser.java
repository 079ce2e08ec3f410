package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the player set-up calls of an adult video page: html5player.setVideoUrlLow/High('...') as
 * MP4 sources and html5player.setVideoHLS('...') as the HLS source, in that order.
 */
public final class VideoSourceParser {
    private static final Pattern SOURCE = Pattern.compile("html5player\\.setVideo(UrlLow|UrlHigh|HLS)\\(\\s*['\"]([^'\"]+)['\"]");
    private static final Pattern SUBTITLE = Pattern.compile("html5player\\.setVideoSubtitle\\(\\s*['\"]([^'\"]+)['\"]");

    private VideoSourceParser() {
    }

    public static ArrayList<ServerSource> parseSources(String html, String videoId) {
        ArrayList<ServerSource> sources = new ArrayList<>();
        if (html == null) {
            return sources;
        }
        Matcher m = SOURCE.matcher(html);
        while (m.find()) {
            String kind = m.group(1);
            String title = "UrlLow".equals(kind) ? "Calidad baja" : "UrlHigh".equals(kind) ? "Calidad alta" : "HLS";
            sources.add(new ServerSource(title, m.group(2), "HLS".equals(kind) ? "m3u8" : "mp4"));
        }
        return sources;
    }

    public static ArrayList<String> parseSubtitles(String html) {
        ArrayList<String> subtitles = new ArrayList<>();
        if (html == null) {
            return subtitles;
        }
        Matcher m = SUBTITLE.matcher(html);
        while (m.find()) {
            subtitles.add(m.group(1));
        }
        return subtitles;
    }

    /** Adds one stream found by an extractor: its URL and quality label. */
    public static void addSource(ArrayList sources, String url, String label) {
        ExtractedUrl extractedUrl = new ExtractedUrl();
        extractedUrl.url = url;
        extractedUrl.quality = label;
        sources.add(extractedUrl);
    }

    /** The streams collected by addSource as the link list handed to an extractor's callback. */
    public static ArrayList toLinks(ArrayList sources) {
        return new ArrayList(sources);
    }
}
