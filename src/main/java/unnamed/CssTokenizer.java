/*
 * Splits CSS-like text held in a ByteReader into tokens. readNextToken skips whitespace and block
 * comments, then returns a run of identifier characters, a single other byte, or null at the end.
 * Each helper moves the reader's position past what it consumed.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssTokenizer {
    /**
     * voicePattern captures the quoted text of a [voice="name"] selector. sizePattern captures a
     * number and its px, em or % unit, so 1.5em yields 1.5 and em, and .5px also matches.
     */
    public static final Pattern voicePattern;
    public static final Pattern sizePattern;

    public final ByteReader input = new ByteReader();
    public final StringBuilder scratch = new StringBuilder();

    static {
        voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
        sizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    }

    /**
     * Consumes letters, digits and # - . _ from the current position, copying them into out after
     * clearing it. It returns an empty string without moving when the first byte is outside that
     * set. Bytes above 127 become chars outside every range, so they end an identifier.
     */
    public static String readIdentifier(ByteReader input, StringBuilder out) {
        out.setLength(0);
        int end = input.position;
        int limit = input.limit;
        boolean insideIdentifier = true;
        while (end < limit && insideIdentifier) {
            char charAt = (char) input.data[end];
            if ((charAt >= 'A' && charAt <= 'Z') || ((charAt >= 'a' && charAt <= 'z') || ((charAt >= '0' && charAt <= '9') || charAt == '#' || charAt == '-' || charAt == '.' || charAt == '_'))) {
                end++;
                out.append(charAt);
            } else {
                insideIdentifier = false;
            }
        }
        input.skipBytes(end - input.position);
        return out.toString();
    }

    public static String readNextToken(ByteReader input, StringBuilder out) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = readIdentifier(input, out);
        if (!identifier.isEmpty()) {
            return identifier;
        } else {
            // Anything that does not start an identifier comes back as a one-character token, such
            // as { or :.
            return "" + ((char) input.readUnsignedByte());
        }
    }

    public static void skipWhitespaceAndComments(ByteReader input) {
        boolean insideSkippable = true;
        while (input.bytesLeft() > 0 && insideSkippable) {
            int insideComment = input.position;
            byte[] data = input.data;
            byte firstByte = data[insideComment];
            char firstChar = (char) firstByte;
            if (!(firstChar == '\t' || firstChar == '\n' || firstChar == '\f' || firstChar == '\r' || firstChar == ' ')) {
                int increasedLimit = input.limit;
                int i = insideComment + 2;
                boolean hasTwoBytes = i <= increasedLimit;
                if (hasTwoBytes) {
                    if (firstByte == 47 && data[insideComment + 1] == 42) {
                        insideSkippable = true;
                        insideComment = i;
                        while (true) {
                            i++;
                            if (i < increasedLimit) {
                                char charAt = (char) data[insideComment];
                                char charAt2 = (char) data[i];
                                if (charAt == '*' && charAt2 == '/') {
                                    insideComment += 2;
                                    increasedLimit = insideComment;
                                    break;
                                }
                                insideComment = i;
                            } else {
                                break;
                            }
                        }
                        input.skipBytes(increasedLimit - input.position);
                        continue;
                    }
                }
                // A lone non-whitespace byte at the very end, or any byte that does not open a
                // comment, stops the skipping.
                if (!hasTwoBytes) {
                    return;
                } else {
                    insideSkippable = false;
                }
            } else {
                input.skipBytes(1);
            }
        }
    }
}
