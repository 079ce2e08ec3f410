package unnamed;

import java.io.IOException;

/**
 * Appendable wrapper that adds two spaces to the beginning of each line.
 */
public final class IndentingAppendable implements Appendable {

    private final Appendable delegate;
    private boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public Appendable append(CharSequence csq) throws IOException {
        // A null sequence is treated as "", which writes nothing.
        if (csq == null) {
            csq = "";
        }
        return append(csq, 0, csq.length());
    }

    @Override
    public Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        // Each character goes through append(char), so every '\n' in the range defers an indent
        // to the character that follows it, and an empty range writes nothing.
        for (int i = start; i < end; i++) {
            append(csq.charAt(i));
        }
        return this;
    }

    @Override
    public Appendable append(char c) throws IOException {
        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        atLineStart = (c == '\n');
        delegate.append(c);
        return this;
    }
}
