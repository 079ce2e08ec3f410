/*
 * Parses language tags and decides whether two locales count as the same. isSameLocale accepts
 * equal locales and rejects differing languages or any pseudo-locale. It then compares scripts
 * obtained through xg1, falling back to the country when the first locale yields no script.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {

    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            return true;
        }
        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        // Pseudo-locales only match themselves: en-XA against en-US returns false even though the
        // languages agree.
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(locale1)) {
                return false;
            }
        }
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(locale2)) {
                return false;
            }
        }
        String script1 = xg1.c(xg1.a(xg1.b(locale1)));
        // With no script for locale1, a locale1 without a country matches any country of locale2;
        // otherwise the countries must be equal.
        if (script1.isEmpty()) {
            String country1 = locale1.getCountry();
            return country1.isEmpty() || country1.equals(locale2.getCountry());
        }
        return script1.equals(xg1.c(xg1.a(xg1.b(locale2))));
    }
}
