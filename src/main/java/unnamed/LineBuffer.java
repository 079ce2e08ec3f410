/*
 * Read position over a character source for M3uParser: the buffer, its fill limit and cursor,
 * the end-of-input flag and the line being built.
 */
package unnamed;

import java.io.Reader;

public final class LineBuffer {
    public final Reader reader;
    public final char[] buffer = new char[8192];
    public final StringBuilder line = new StringBuilder();
    public int position;
    public int limit;
    public boolean eof;

    public LineBuffer(Reader reader) {
        this.reader = reader;
    }
}
