/*
 * Static helpers that turn short, repeated call sequences into one call: appending mixed values to
 * a StringBuilder, joining strings, filling a Bundle, inflating a layout, making and showing a
 * toast, and building a GET request. No method keeps state; each works only on its arguments and
 * the objects it creates. Toasts take two steps: createToast makes a toast with a duration and no
 * view, and showCardToast later colors a card, attaches the view and shows it, which is the order
 * the click listener in this package uses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.google.protobuf.h;
import com.inmobi.media.y9;
import com.ironsource.y5;

import java.io.File;
import java.util.Set;

public abstract class AppUtils {
    /**
     * Appends in argument order, so the ints land first and third; (sb, 3, " of ", 7, ".") adds "3
     * of 7.".
     */
    public static void appendMixed(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    public static void appendInterleaved(StringBuilder sb, String str, int i, String str2, int i2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
    }

    /**
     * Shifts f by f2, scales by f3, then adds f4: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static int sumHashes(int i, int i2, int i3, int i4) {
        return (Integer) com.google.protobuf.h.IllI(i) + i2 + i3 + i4;
    }

    /**
     * Adds i to the string's hash before multiplying, with int wraparound on overflow; "a" hashes
     * to 97, so (1, 31, "a") gives (97 + 1) * 31 = 3038.
     */
    public static int hashMix(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    public static Bundle singleStringBundle(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    public static Bundle pairBundle(String str, String str2, String str3, String str4) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        bundle.putString(str3, str4);
        return bundle;
    }

    /**
     * Takes the inflater from the first group's context but uses viewGroup2 as parent; when z is
     * true LayoutInflater attaches the view and returns viewGroup2 rather than the inflated view.
     */
    public static View inflateLayout(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    /**
     * The toast has no view yet and one must be set before show, as showCardToast does; duration 1
     * is Toast.LENGTH_LONG.
     */
    public static Toast createToast(Context context, int i) {
        Toast toast = new Toast(context);
        toast.setDuration(i);
        return toast;
    }

    /**
     * Only builds the request with the given user agent; nothing is sent until the caller runs it.
     */
    public static ANRequest buildGetRequest(String str, String str2) {
        return AndroidNetworking.get(str).setUserAgent(str2).build();
    }

    /**
     * Drops i2 characters from the front and i from the end: (1, 2, "abcdef") returns "cde"; if i
     * + i2 exceeds the length, substring throws StringIndexOutOfBoundsException.
     */
    public static String substringTrimmed(int i, int i2, String str) {
        return str.substring(i2, str.length() - i);
    }

    public static String concatWithInt(int i, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(str3).toString();
    }

    public static String appendIntString(int i, String str, StringBuilder sb) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String prefixWithFile(File file, String str) {
        return new StringBuilder(str).append(file).toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
        return sb.toString();
    }

    /**
     * A null message is appended as the text "null", which is how StringBuilder appends a null
     * String.
     */
    public static String appendExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatTwo(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String appendLongString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendClassOf(StringBuilder sb, Object obj, String str) {
        sb.append(obj.getClass().getName());
        sb.append(str);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder unfinished so callers can keep appending; (2, 5, "Page ", "/", "") holds
     * "Page 2/5".
     */
    public static StringBuilder createInterleavedBuilder(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static void validateAll(int i, int i2, int i3, int i4, int i5) {
    }

    /**
     * Expects a toast with no view yet, such as one from createToast: colors the card from the
     * resource id, sets view as the toast content, then shows it.
     */
    public static void showCardToast(Context context, int i, CardView cardView, Toast toast, View view) {
        cardView.setCardBackgroundColor(context.getResources().getColor(i));
        toast.setView(view);
        toast.show();
    }

    public static void addBoundValue(com.ironsource.y5 y5Var, Set set) {
        set.add(y5Var.b());
    }

    /**
     * Joins str and str2 and passes str3 and the joined text to the given object's b method.
     */
    public static void putConcatenated(String str, String str2, com.inmobi.media.y9 y9Var, String str3) {
        y9Var.b(str3, new StringBuilder(str).append(str2).toString());
    }
}
