/*
 * Detects and expands JavaScript wrapped in the eval(function(p,a,c,k,e,r|d) packer.
 * hasPackedScript only tests for the header, while unpack extracts the payload, radix, word count
 * and pipe-separated dictionary with PACKER_PATTERN. unpack then rewrites each word of the payload
 * with its dictionary entry using RadixDecoder. Every stage caps input and output sizes, and
 * unpack returns null instead of throwing on any failure.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PackerDecoder {
    /**
     * Flags 34 are CASE_INSENSITIVE (2) plus DOTALL (32). Whitespace is allowed between every
     * token of the header.
     */
    public static final Pattern EVAL_PATTERN = Pattern.compile("eval\\s*\\(\\s*function\\s*\\(\\s*p\\s*,\\s*a\\s*,\\s*c\\s*,\\s*k\\s*,\\s*e\\s*,\\s*(?:r|d)\\s*\\)", 34);
    /**
     * Group 2 is the quoted payload, group 3 the radix, group 4 the word count and group 6 the
     * dictionary string. Groups 1, 5 and 7 capture the quote characters so each closing quote must
     * match its opener.
     */
    public static final Pattern PACKER_PATTERN = Pattern.compile("\\}\\s*\\(\\s*(['\"])\\s*([\\s\\S]*?)\\s*\\1\\s*,\\s*([0-9]{1,3}|\\s*\\w+\\s*)\\s*,\\s*(\\d{1,7})\\s*,\\s*(['\"])\\s*([\\s\\S]*?)\\s*\\5\\s*\\.\\s*split\\s*\\(\\s*(['\"])\\|\\7\\s*\\)", 34);
    public static final Pattern WORD_PATTERN = Pattern.compile("\\b\\w+\\b");
    public final String source;

    public PackerDecoder(String str) {
        this.source = str;
    }

    /**
     * Accepts 1–7 decimal digits or 0x plus 1–4 hex digits after trimming. For example, " 62 "
     * gives 62 and "0x1F" gives 31. Null, "abc" or "0x12345" give the default i.
     */
    public static int parseIntOrHex(int i, String str) {
        if (str != null) {
            String trim = str.trim();
            try {
                if (trim.matches("^[0-9]{1,7}$")) {
                    return Integer.parseInt(trim);
                }
            } catch (Throwable unused) {
            }
            try {
                if (trim.matches("^0x[0-9a-fA-F]{1,4}$")) {
                    return Integer.parseInt(trim.substring(2), 16);
                }
            } catch (Throwable unused2) {
            }
            return i;
        }
        return i;
    }

    /**
     * Null or empty source returns false. Only the first 6,000,000 characters are searched.
     */
    public final boolean hasPackedScript() {
        String str = this.source;
        if (str == null || str.isEmpty()) {
            return false;
        }
        if (str.length() > 6000000) {
            str = str.substring(0, 6000000);
        }
        return EVAL_PATTERN.matcher(str).find();
    }

    /**
     * Returns the expanded script, or null when there is no source, no match, a non-positive
     * count, a dictionary that is too short, or any Throwable.
     */
    public final String unpack() {
        Pattern pattern = PACKER_PATTERN;
        String str2 = this.source;
        if (str2 == null) {
            return null;
        }
        if (str2.length() > 6000000) {
            str2 = str2.substring(0, 6000000);
        }
        try {
            Matcher matcher = pattern.matcher(str2);
            if (!matcher.find() || matcher.groupCount() < 6) {
                // Retry from the first case-insensitive occurrence of the packer header
                int length = str2.length();
                int i3 = -1;
                for (int i2 = 0; i2 <= length - 23; i2++) {
                    if (str2.regionMatches(true, i2, "eval(function(p,a,c,k,e", 0, 23)) {
                        i3 = i2;
                        break;
                    }
                }
                if (i3 < 0) {
                    return null;
                }
                Matcher matcher2 = pattern.matcher(str2.substring(i3));
                if (!matcher2.find() || matcher2.groupCount() < 6) {
                    return null;
                }
                matcher = matcher2;
            }
            // Groups 2, 4 and 6 must be present. A null radix group 3 is allowed and falls back to
            // 36 in parseIntOrHex.
            String group = matcher.group(2);
            String group2 = matcher.group(3);
            String group3 = matcher.group(4);
            String group4 = matcher.group(6);
            if (group != null && group4 != null && group3 != null) {
                if (group.length() > 3000000) {
                    group = group.substring(0, 3000000);
                }
                if (group4.length() > 6000000) {
                    group4 = group4.substring(0, 6000000);
                }
                // Undoes the payload's escaped single quotes and doubled backslashes before words
                // are scanned.
                String replace = group.replace("\\'", "'").replace("\\\\", "\\");
                int parseIntOrHex = parseIntOrHex(36, group2);
                int parseIntOrHex2 = parseIntOrHex(0, group3);
                // The radix is clamped into 2..95, but out-of-range values are not treated alike:
                // 1 becomes 36 while 200 becomes 95.
                if (parseIntOrHex < 2) {
                    parseIntOrHex = 36;
                }
                if (parseIntOrHex > 95) {
                    parseIntOrHex = 95;
                }
                if (parseIntOrHex2 <= 0) {
                    return null;
                }
                // Limit -1 keeps trailing empty strings, so "a|b|" yields three entries and the
                // array always has at least one.
                String[] split = group4.split("\\|", -1);
                // Rejects more than 200,000 entries, or fewer entries than the count by more than
                // five. With count 10, 7 entries pass, 4 fail, and 20 pass.
                if (split.length > 200000 || (split.length != parseIntOrHex2 && (split.length <= 0 || Math.abs(split.length - parseIntOrHex2) > 5) && split.length < parseIntOrHex2)) {
                    return null;
                }
                RadixDecoder radixDecoder = new RadixDecoder(parseIntOrHex);
                Matcher matcher3 = WORD_PATTERN.matcher(replace);
                // The initial capacity is capped at the same 6,000,000 limit the output obeys.
                StringBuilder sb2 = new StringBuilder(Math.min(replace.length() + 64, 6000000));
                int i4 = 0;
                int i5 = 0;
                // Replace each encoded word with its entry from the dictionary, keeping the text between words
                while (matcher3.find()) {
                    // Stops after about two million words, so text after that point is dropped.
                    if (i4 > 2000000) {
                        break;
                    }
                    i4++;
                    int start = matcher3.start();
                    int end = matcher3.end();
                    if (start > i5) {
                        sb2.append((CharSequence) replace, i5, start);
                        if (sb2.length() > 6000000) {
                            break;
                        }
                    }
                    String group5 = matcher3.group(0);
                    int indexOf = radixDecoder.indexOf(group5);
                    // An out-of-range index and an empty entry are treated the same: the original
                    // word is kept. For the dictionary "|foo|bar", index 0 keeps the word and
                    // index 2 becomes "bar".
                    String str3 = (indexOf < 0 || indexOf >= split.length) ? null : split[indexOf];
                    if (str3 == null || str3.isEmpty()) {
                        sb2.append(group5);
                    } else {
                        sb2.append(str3);
                    }
                    if (sb2.length() > 6000000) {
                        break;
                    }
                    i5 = end;
                }
                // Copies any text after the last matched word unless the size cap was already
                // exceeded.
                if (i5 < replace.length() && sb2.length() <= 6000000) {
                    sb2.append((CharSequence) replace, i5, replace.length());
                }
                String sb;
                // A single replacement can push the builder past 6,000,000, so the result is
                // truncated to that length.
                if (sb2.length() > 6000000) {
                    sb = sb2.substring(0, 6000000);
                } else {
                    sb = sb2.toString();
                }
                return sb;
            }
            return null;
        } catch (Throwable unused) {
            // Errors from regex, RadixDecoder or substring are all converted to a null result.
            return null;
        }
    }
}
