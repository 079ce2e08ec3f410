/*
 * Decodes one escape sequence at a given index of a CharSequence. It writes the decoded char and
 * returns how many input chars it consumed, or 0 when no matching escape starts there. Kind 0
 * handles octal escapes, and any other kind handles unicode escapes.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public final class UnescapeTranslator extends CharTranslator {

    public final int kind;

    public UnescapeTranslator(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.CharTranslator
    public final int translate(CharSequence charSequence, int index, StringWriter stringWriter) throws IOException {
        int consumed = 0;
        switch (this.kind) {
            case 0: {
                // Octal escape: up to three digits, the first at most '3' when three are read
                int remaining = charSequence.length() - index - 1;
                StringBuilder sb = new StringBuilder();
                if (charSequence.charAt(index) == '\\' && remaining > 0) {
                    int first = index + 1;
                    char firstChar = charSequence.charAt(first);
                    int marker = TranslatorSupport.value;
                    if (firstChar >= '0' && firstChar <= '7') {
                        int second = index + 2;
                        int third = index + 3;
                        sb.append(charSequence.charAt(first));
                        if (remaining > 1) {
                            char secondChar = charSequence.charAt(second);
                            if (secondChar >= '0' && secondChar <= '7') {
                                sb.append(charSequence.charAt(second));
                                if (remaining > 2) {
                                    char leadChar = charSequence.charAt(first);
                                    // Example: "\101" yields 65 ('A') and consumes 4, while "\477"
                                    // reads only "47", yields 39 and consumes 3.
                                    if (leadChar >= '0' && leadChar <= '3') {
                                        char thirdChar = charSequence.charAt(third);
                                        if (thirdChar >= '0' && thirdChar <= '7') {
                                            sb.append(charSequence.charAt(third));
                                        }
                                    }
                                }
                            }
                        }
                        stringWriter.write(Integer.parseInt(sb.toString(), 8));
                        // The digits read plus the backslash.
                        consumed = sb.length() + 1;
                    }
                }
                return consumed;
            }
            default:
                // Unicode escape: one or more 'u', an optional '+', then four hex digits
                if (charSequence.charAt(index) == '\\') {
                    int next = index + 1;
                    if (next < charSequence.length() && charSequence.charAt(next) == 'u') {
                        // prefixLength counts the backslash and every 'u', and a following '+'
                        // adds one.
                        int prefixLength = 2;
                        while (true) {
                            int position = index + prefixLength;
                            if (position >= charSequence.length() || charSequence.charAt(position) != 'u') {
                                break;
                            }
                            prefixLength++;
                        }
                        int plusPosition = index + prefixLength;
                        if (plusPosition < charSequence.length() && charSequence.charAt(plusPosition) == '+') {
                            prefixLength++;
                        }
                        int hexStart = index + prefixLength;
                        int hexEnd = hexStart + 4;
                        if (hexEnd <= charSequence.length()) {
                            CharSequence hexDigits = charSequence.subSequence(hexStart, hexEnd);
                            try {
                                stringWriter.write((char) Integer.parseInt(hexDigits.toString(), 16));
                                return prefixLength + 4;
                            } catch (NumberFormatException e) {
                                StringBuilder sb2 = new StringBuilder("Unable to parse unicode value: ");
                                sb2.append((Object) hexDigits);
                                throw new IllegalArgumentException(sb2.toString(), e);
                            }
                        } else {
                            // Fewer than four chars after the prefix also throws instead of
                            // consuming.
                            StringBuilder sb3 = new StringBuilder("Less than 4 hex digits in unicode value: '");
                            sb3.append((CharSequence) charSequence.subSequence(index, charSequence.length()));
                            sb3.append("' due to end of CharSequence");
                            throw new IllegalArgumentException(sb3.toString());
                        }
                    }
                }
                // A backslash not followed by 'u' falls through with 0 consumed.
                break;
        }
        return consumed;
    }
}
