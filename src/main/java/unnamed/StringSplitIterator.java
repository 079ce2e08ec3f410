/*
 * Lazily splits a string on one separator character. hasNext computes the next piece and caches it
 * in nextValue, and next hands that piece out and resets the state. state records whether a piece
 * is pending, the input is exhausted, or a computation is under way.
 */
package unnamed;

import com.google.android.gms.internal.common.zzr;
import com.google.android.gms.internal.common.zzw;

import java.util.Iterator;

public final class StringSplitIterator implements Iterator {
    /**
     * State codes as used here: 2 means nothing computed yet, 1 means a piece is cached in
     * nextValue, 3 means the input is exhausted, and 4 means a computation is in progress.
     */
    public int state;
    public final Separator separator;
    /**
     * Start of the next search, or -1 once the last piece has been taken.
     */
    public int offset;
    /**
     * Pieces still allowed before the rest of the string is returned whole. It starts at
     * Integer.MAX_VALUE, drops by one per piece, and only matters once it reaches 1.
     */
    public int limit;
    public final boolean omitEmptyStrings;
    public final String sequence;
    public String nextValue;

    public StringSplitIterator(
        zzw separatorPattern,
        String sequence,
        Separator delegate
    ) {
        this.separator = delegate;
        this.state = 2;
        this.offset = 0;
        this.omitEmptyStrings = separatorPattern.a;
        this.limit = Integer.MAX_VALUE;
        this.sequence = sequence;
    }

    public final boolean hasNext() {
        String nextToken;
        int currentState = this.state;
        boolean found = false;
        // Entering in state 4 means an earlier computation never finished, so
        // ErrorReporter2.throwIllegalState is called instead of computing again.
        if (currentState != 4) {
            int stateIndex = currentState - 1;
            if (currentState != 0) {
                if (stateIndex != 0) {
                    if (stateIndex != 2) {
                        // Set to 4 before searching, so a failure part way leaves the iterator
                        // marked as in progress.
                        this.state = 4;
                        int start = this.offset;
                        while (true) {
                            int searchFrom = this.offset;
                            if (searchFrom == -1) {
                                this.state = 3;
                                break;
                            }
                            // Find the next separator character at or after searchFrom
                            String text = this.sequence;
                            int length = text.length();
                            zzr.b(searchFrom, length);
                            int end = searchFrom;
                            while (true) {
                                if (end >= length) {
                                    end = -1;
                                    break;
                                }
                                if (text.charAt(end) == this.separator.character) {
                                    break;
                                }
                                end++;
                            }
                            // No separator is left, so the piece runs to the end of the string and
                            // offset becomes -1, which makes the next call end the iteration.
                            if (end == -1) {
                                end = this.sequence.length();
                                this.offset = -1;
                            } else {
                                this.offset = end + 1;
                            }
                            int nextOffset = this.offset;
                            if (nextOffset == start) {
                                nextOffset++;
                                this.offset = nextOffset;
                                if (nextOffset > this.sequence.length()) {
                                    this.offset = -1;
                                }
                            } else {
                                String string = this.sequence;
                                if (start < end) {
                                    string.charAt(start);
                                }
                                if (start < end) {
                                    string.charAt(end - 1);
                                }
                                // With omitEmptyStrings, an empty piece between adjacent
                                // separators is dropped and the search resumes past it. On "a,,b"
                                // the pieces are a and b; without it they are a, an empty string
                                // and b.
                                if (this.omitEmptyStrings && start == end) {
                                    start = this.offset;
                                } else {
                                    int remaining = this.limit;
                                    // When only one piece is allowed, it takes everything from
                                    // start to the end of the string, separators included.
                                    if (remaining == 1) {
                                        end = string.length();
                                        this.offset = -1;
                                        if (end > start) {
                                            string.charAt(end - 1);
                                        }
                                    } else {
                                        this.limit = remaining - 1;
                                    }
                                    nextToken = string.subSequence(start, end).toString();
                                    this.nextValue = nextToken;
                                    if (this.state != 3) {
                                        this.state = 1;
                                        found = true;
                                    }
                                    return found;
                                }
                            }
                        }
                        nextToken = null;
                        this.nextValue = nextToken;
                        return found;
                    }
                    return false;
                }
                return true;
            }
            throw null;
        }
        ErrorReporter2.throwIllegalState();
        return false;
    }

    /**
     * After a successful hasNext the cached piece is cleared and state returns to 2, so the next
     * call computes afresh. When nothing is left, IteratorStateErrors.throwNoSuchElement is
     * called.
     */
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            String str = this.nextValue;
            this.nextValue = null;
            return str;
        }
        IteratorStateErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
