package unnamed;

import java.util.regex.Matcher;

/** Pieces of a player page that the link extractors read. */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    /**
     * The packed eval(function(p,a,c,k,e,d)) script of the page, from its start to the end of its
     * script element (or of the page); the whole page when it holds none.
     */
    public static String extractScript(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = PackerDecoder.EVAL_PATTERN.matcher(html);
        if (!matcher.find()) {
            return html;
        }
        int end = html.indexOf("</script>", matcher.start());
        return end < 0 ? html.substring(matcher.start()) : html.substring(matcher.start(), end);
    }
}
