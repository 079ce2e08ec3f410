/*
 * Static helpers for system bar setup, inset padding, collection-to-string joining, app sharing
 * and file hashing, plus an abstract base for building Typeface objects that subclasses complete.
 * The inset helpers keep one PaddingSnapshot per view in a view tag, install a new
 * BasePaddingListener on each call, and then request insets so the listener runs. The three
 * window-style methods follow the same steps: stop the decor fitting system windows, set
 * visibility flags, and have a WindowInsetsControllerCompat show or hide the bars. The concrete
 * font methods copy font data to a temporary file, create the Typeface from it and then delete the
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.autofill.AutofillId;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.view.ViewCompat;
import androidx.core.view.autofill.AutofillIdCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.belvevio.global.R;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class WindowUtils {
    public WindowUtils() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createTypefaceFromFonts(Context context, FontInfo[] fonts, int style);

    /**
     * Shorthand for applyBasePaddingFlags with only the top flag set.
     */
    public static void applyBasePadding(View view) {
        applyBasePaddingFlags(view, false, true, false);
    }

    /** The screens' name for applyBasePaddingFlags: pads the view by the system bars' insets on the chosen sides. */
    public static void applyInsets(View view, boolean left, boolean top, boolean right) {
        applyBasePaddingFlags(view, left, top, right);
    }

    /**
     * A null view is ignored. The snapshot is created on the first call for a view and reused on
     * later calls. Each call replaces the view's insets listener, so the latest flags win, and
     * requestApplyInsets asks for a new dispatch so the listener runs without waiting for the next
     * inset change.
     */
    public static void applyBasePaddingFlags(View view, boolean left, boolean top, boolean right) {
        if (view == null) {
            return;
        }

        PaddingSnapshot tag = (PaddingSnapshot) view.getTag(R.id.tag_window_utils_base_padding);
        if (tag == null) {
            PaddingSnapshot state = new PaddingSnapshot(view);
            view.setTag(R.id.tag_window_utils_base_padding, state);
            tag = state;
        }

        BasePaddingListener listener = new BasePaddingListener(tag, left, top, right);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Same steps as setLightSystemBars, plus coloring the status and navigation bars.
     */
    public static void setSystemBarColors(Window window, int statusBarColor, int navigationBarColor) {
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        decorView.setSystemUiVisibility(1280);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);

        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
        controller.show(7);
    }

    /**
     * Returns true if current equals expected, or if current is exactly one outer parenthesized
     * group whose trimmed inside equals expected; only one layer is removed. "( abc )" matches
     * "abc", but "((a))" does not match "a" because its inside is "(a)". "(a)(b)" fails because
     * its first group closes before the last character, and "(a" fails because its depth ends
     * above 0. A null current throws NullPointerException.
     */
    public static final boolean matchesPattern(String current, String expected) {
        Objects.requireNonNull(current, "current");
        boolean exactMatch = current.equals(expected);
        if (exactMatch) {
            return true;
        }

        if (current.length() == 0) {
            return false;
        }

        int index = 0;
        int depth = 0;
        int position = 0;
        while (index < current.length()) {
            char ch = current.charAt(index);
            int nextPosition = position + 1;
            if (position == 0 && ch != '(') {
                return false;
            }
            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                if (--depth == 0 && position != current.length() - 1) {
                    return false;
                }
            }
            index++;
            position = nextPosition;
        }

        if (depth == 0) {
            String inner = current.substring(1, current.length() - 1);
            Object trimmed = inner.trim();
            return Objects.equals(trimmed, expected);
        }

        return false;
    }

    /**
     * Scales by the display metrics of the context's resources and rounds with Math.round, so a
     * scaled 2.5 becomes 3.
     */
    public static int dpToPx(Context context, int value) {
        return Math.round(TypedValue.applyDimension(1, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same steps as setLightSystemBars, but with a different visibility flag value, and the bars
     * in the same type mask are hidden rather than shown.
     */
    public static void setImmersiveMode(Window window) {
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        decorView.setSystemUiVisibility(5894);

        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
        controller.hide(7);
    }

    public static void setLightSystemBars(Window window) {
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        decorView.setSystemUiVisibility(1280);

        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
        controller.show(7);
    }

    /**
     * Joins the elements with ",\n" and adds a blank line at each end; trimIndent then drops those
     * blank edge lines and any indent shared by all lines. So [a, b] gives "a,\nb},", and an empty
     * collection gives " }".
     */
    public static final String formatCollectionBlock(Collection collection) {
        Objects.requireNonNull(collection, "collection");
        if (!collection.isEmpty()) {
            String joined = CollectionsKt.joinToString(collection, ",\n", "\n", "\n", -1, "...", null);
            return StringsKt.trimIndent(joined) + "},";
        }

        return " }";
    }

    /**
     * View has no autofill id below API 26, so null is returned there.
     */
    public static AutofillIdCompat getAutofillIdWrapper(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId id = view.getAutofillId();
            return AutofillIdCompat.toAutofillIdCompat(id);
        }
        return null;
    }

    /**
     * Joins with "," and no prefix, and trimIndent turns " }" into "}". So [a, b] gives "a,b}",
     * and an empty collection gives "}".
     */
    public static final String formatCollectionInline(Collection collection) {
        String joined = CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null);
        return StringsKt.trimIndent(joined) + StringsKt.trimIndent(" }");
    }

    /**
     * Same as formatCollectionInline but ends with "},", so [a, b] gives "a,b},".
     */
    public static final String formatCollectionTrailing(Collection collection) {
        String joined = CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null);
        return StringsKt.trimIndent(joined) + StringsKt.trimIndent("},");
    }

    /**
     * The body is appUrl, a blank line, the share_body string and then "org.example.app", with no
     * separator between the last two. appUrl must be non-null, because StringBuilder's String
     * constructor throws on null.
     */
    public static void shareApp(Context context, String appUrl) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");

        String body = new StringBuilder(appUrl).append("\n\n")
                .append(context.getString(R.string.share_body))
                .append("org.example.app")
                .toString();

        intent.putExtra("android.intent.extra.SUBJECT", "Share app");
        intent.putExtra("android.intent.extra.TEXT", body);
        context.startActivity(Intent.createChooser(intent, "Share using"));
    }

    /**
     * Returns the lowercase hex MD5 of the file's bytes, or "" if the path is not a regular file,
     * reading or hashing throws, or the digest is empty.
     */
    public static String md5Hex(File file) {
        if (!file.isFile()) {
            return "";
        }

        byte[] buffer = new byte[1024];
        MessageDigest digest;
        int index;
        BufferedInputStream input = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            input = new BufferedInputStream(new FileInputStream(file));
            while (true) {
                index = 0;
                // Only the count bytes actually read are fed to the digest, since the last chunk
                // may fill only part of the buffer.
                int count = input.read(buffer, 0, 1024);
                if (count == -1) {
                    break;
                }
                digest.update(buffer, 0, count);
            }
            if (!TextUtils.isEmpty(null)) {
                throw null;
            }
            input.close();
        } catch (Exception ex) {
            try { if (input != null) input.close(); } catch (Exception ignored) { }
            return "";
        }

        byte[] hash = digest.digest();
        if (hash != null && hash.length > 0) {
            char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            char[] hexChars = new char[hash.length * 2];
            int hashLength = hash.length;
            int pos = 0;
            // index was left at 0 by the read loop, so conversion starts at the first byte. Each
            // byte yields two chars, high nibble first, and masking with 0xf removes sign
            // extension: byte 0xA3 (-93) gives 'a' and then '3'. A 16-byte digest yields 32 chars.
            while (index < hashLength) {
                byte hashByte = hash[index];
                int next = pos + 1;
                hexChars[pos] = hexDigits[(hashByte >>> 4) & 0xf];
                pos += 2;
                hexChars[next] = hexDigits[hashByte & 0xf];
                index++;
            }
            return new String(hexChars);
        }

        return "";
    }

    /**
     * Returns null if no temporary file is available, the copy fails, or Typeface creation throws
     * a RuntimeException. Once the file exists, the finally block deletes it on every path,
     * including success.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream stream) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }

        try {
            if (TypefaceCompatUtil.copyToFile(file, stream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException ex) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Same flow as createTypefaceFromStream, but copies the font resource resId instead of a
     * stream.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int resId, String path, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }

        try {
            if (TypefaceCompatUtil.copyToFile(file, resources, resId)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException ex) {
            return null;
        } finally {
            file.delete();
        }
    }

    public abstract Typeface createTypefaceFromFamily(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int resId);

    /**
     * The target weight is 700 when bit 0 of flags is set and 400 otherwise, and bit 1 asks for
     * italic. Each font scores twice its weight distance plus 1 for an italic mismatch, so weight
     * outranks style: when 700 upright is wanted, a 700 italic (score 1) beats a 400 upright
     * (score 600). The lowest score wins, the earlier font wins a tie, and an empty array gives
     * null.
     */
    public FontInfo findBestFontMatch(int flags, FontInfo[] fonts) {
        IntCounter weightCounter = new IntCounter(6);
        int weight = (flags & 1) == 0 ? 400 : 700;
        boolean italic = (flags & 2) != 0;

        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            int score = Math.abs(font.getWeight() - weight) * 2 + (font.isItalic() == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }
}
