/*
 * Link and number helpers the merged classes share (written from their callers).
 */
package unnamed;

public final class LinkUtils {
    private LinkUtils() {
    }

    /**
     * Rounds to the nearest int, halves rounding up; NaN cannot be rounded and throws
     * IllegalArgumentException (Kotlin's Float.roundToInt).
     */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** The parser is on a start tag named name (media3's XmlPullParserUtil, used by the XMP parsing). */
    public static boolean isStartTag(org.xmlpull.v1.XmlPullParser parser, String name) throws org.xmlpull.v1.XmlPullParserException {
        return androidx.media3.common.util.XmlPullParserUtil.isStartTag(parser, name);
    }

    /** The parser is on an end tag named name. */
    public static boolean isEndTag(org.xmlpull.v1.XmlPullParser parser, String name) throws org.xmlpull.v1.XmlPullParserException {
        return androidx.media3.common.util.XmlPullParserUtil.isEndTag(parser, name);
    }

    /** Adds one extracted link (a hoster's "file" URL under its "label" quality) to links. */
    public static void addLink(String url, String quality, java.util.ArrayList links) {
        ExtractedUrl link = new ExtractedUrl();
        link.url = url;
        link.quality = quality;
        links.add(link);
    }

    /** The links gathered by addLink, as the list handed to an extraction callback. */
    public static java.util.ArrayList toLinks(java.util.ArrayList links) {
        return new java.util.ArrayList(links);
    }

    /** The value of the current tag's attribute named name, or null. */
    public static String attributeValue(org.xmlpull.v1.XmlPullParser parser, String name) {
        return androidx.media3.common.util.XmlPullParserUtil.getAttributeValue(parser, name);
    }
}
