/*
 * Static pass-throughs to android.text.Html that forward every argument unchanged. The overloads
 * that take flags exist only from API level 24.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtils {
    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html, flags);
    }

    public static String toHtml(Spanned text, int flags) {
        return Html.toHtml(text, flags);
    }

    public static Spanned fromHtml(String html, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(html, flags, imageGetter, tagHandler);
    }
}
