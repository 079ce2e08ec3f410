/*
 * Unescapes one CSV field in a single call at index 0 and reports the whole input as consumed. A
 * field is unwrapped only if both its first and its last char are double quotes and its inner text
 * holds a comma, quote, CR or LF. In that case the outer quotes are dropped and the inner text is
 * passed through a case-sensitive quote replacement. Any other input is written unchanged, quotes
 * included.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Array;

public final class CsvUnescaper extends TextTranslator {
    private static final char CSV_CUSTOM_QUOTE = '\"';
    public static final String CSV_CUSTOM_QUOTE_STR = String.valueOf(CSV_CUSTOM_QUOTE);
    /**
     * A quoted field is unwrapped only if its inner text holds one of these chars; otherwise the
     * field is written with its quotes kept.
     */
    public static final char[] CSV_SEARCH_CHARS = {',', CSV_CUSTOM_QUOTE, '\r', '\n'};

    @Override
    public final int translate(CharSequence str, int index, StringWriter out) throws IOException {
        int consumed;
        if (index == 0) {
            // str must be non-empty, since charAt(0) is read before anything else.
            if (str.charAt(0) == CSV_CUSTOM_QUOTE && str.charAt(str.length() - 1) == CSV_CUSTOM_QUOTE) {
                String candidate = str.subSequence(1, str.length() - 1).toString();
                int flags = StringChecks.DEFAULT_FLAGS;

                boolean needsUnescape = false;
                if (candidate != null) {
                    int rawLen = candidate.length();
                    char[] chars = CSV_SEARCH_CHARS;
                    int lengthOfArray = chars != null ? Array.getLength(chars) : 0;
                    int charsLen = lengthOfArray;
                    if (charsLen != 0) {
                        int fastLength = rawLen - 1;
                        int charEndIndex = lengthOfArray - 1;

                        outer:
                        for (int k = 0; k < rawLen; k++) {
                            char ch = candidate.charAt(k);

                            for (int j = 0; j < charsLen; j++) {
                                if (chars[j] == ch) {
                                    // A high-surrogate match would count only if it were the last
                                    // search char or the next search char matched the next input
                                    // char. None of the four search chars is a surrogate, so the
                                    // else branch decides every match here.
                                    if (Character.isHighSurrogate(ch)) {
                                        if (j == charEndIndex || (k < fastLength && chars[j + 1] == candidate.charAt(k + 1))) {
                                            needsUnescape = true;
                                            break outer;
                                        }
                                    } else {
                                        needsUnescape = true;
                                        break outer;
                                    }
                                }
                            }
                        }
                    }
                }

                if (needsUnescape) {
                    StringBuilder sb = new StringBuilder();
                    String quote = CSV_CUSTOM_QUOTE_STR;
                    // The search text is the quote string appended twice through the builder, and
                    // each occurrence in the inner text is replaced by a single quote.
                    String escapedQuote = UrlBuilder.appendAndBuild(sb, quote, quote);
                    out.write(StringOps.CASE_SENSITIVE.replace(candidate, escapedQuote, quote));
                } else {
                    out.write(str.toString());
                }

                // The count is in code points of the whole input, not of what was written. For
                // "a,b" (5 chars) the comma sets needsUnescape, the unwrapped text is written and
                // 5 is returned.
                consumed = Character.codePointCount(str, 0, str.length());
            } else {
                out.write(str.toString());
                consumed = Character.codePointCount(str, 0, str.length());
            }
        } else {
            // All work happens in the call at index 0, so any other index is rejected.
            throw new IllegalStateException("CsvUnescaper should never reach the [1] index");
        }

        return consumed;
    }
}
