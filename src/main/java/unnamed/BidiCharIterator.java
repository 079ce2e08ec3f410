/*
 * Walks a CharSequence backwards one code point at a time, reporting each Java directionality
 * class. Results for chars below 1792 come from a table filled once at class load.
 */
package unnamed;

public final class BidiCharIterator {
    /**
     * Indexed by char value; only values below its length are looked up.
     */
    public static final byte[] directionalityCache = new byte[1792];
    public int pos;
    public char lastChar;
    public final CharSequence text;
    public final int length;

    public BidiCharIterator(CharSequence charSequence) {
        this.text = charSequence;
        this.length = charSequence.length();
    }

    /**
     * Requires pos > 0. A plain char moves pos back by one. A low surrogate makes it read the
     * whole code point before pos, so a valid surrogate pair moves back two.
     */
    public final byte previousDirectionality() {
        CharSequence charSequence = this.text;
        char c = charSequence.charAt(this.pos - 1);
        this.lastChar = c;
        if (!Character.isLowSurrogate(c)) {
            this.pos--;
            char last = this.lastChar;
            return last < 1792 ? directionalityCache[last] : Character.getDirectionality(last);
        }
        int codePoint = Character.codePointBefore(charSequence, this.pos);
        this.pos -= Character.charCount(codePoint);
        return Character.getDirectionality(codePoint);
    }

    static {
        for (int i = 0; i < 1792; i++) {
            directionalityCache[i] = Character.getDirectionality(i);
        }
    }
}
