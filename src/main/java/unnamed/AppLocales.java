/*
 * Wraps a platform locale list parsed from a comma-separated tag string, with one shared empty
 * instance returned for null or empty input.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Arrays;
import java.util.Locale;

public final class AppLocales {

    public static final AppLocales DEFAULT;

    public final PlatformLocales localeList;

    public AppLocales(PlatformLocales localeList) {
        this.localeList = localeList;
    }

    public static AppLocales fromTags(String tags) {
        // split with limit -1 keeps trailing empty pieces, so "en," yields two tags, the second
        // empty, and each is handed to LocaleTags.parse in order.
        return (tags == null || tags.isEmpty())
                ? DEFAULT
                : new AppLocales(new PlatformLocales(LocaleLists.create(
                Arrays.stream(tags.split(",", -1))
                        .map(LocaleTags::parse)
                        .toArray(Locale[]::new))));
    }

    static {
        // DEFAULT is built in the static initializer from an empty locale list, so it exists
        // before fromTags can return it.
        LocaleList emptyLocaleList = LocaleLists.create();
        DEFAULT = new AppLocales(new PlatformLocales(emptyLocaleList));
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the wrapped PlatformLocales, while hashCode and toString use its list
        // field.
        return (obj instanceof AppLocales) && localeList.equals(((AppLocales) obj).localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.list.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.list.toString();
    }
}
