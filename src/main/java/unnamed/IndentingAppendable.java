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
        // A null sequence is treated as "", which still writes a pending indent.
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
        // The indent is written lazily when the first character of a line arrives, so nothing
        // trails a final newline.
        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        // Only a range ending in '\n' defers an indent to the next append. Newlines earlier in the
        // range get none.
        atLineStart = csq.length() > 0 && csq.charAt(end - 1) == '\n';
        delegate.append(csq, start, end);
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
