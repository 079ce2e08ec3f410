/*
 * Pairs a RangeSource with start and end offsets as longs. The constructor does not check that
 * start is at most end.
 */
package unnamed;

public final class TextRangeParams {
    public final RangeSource source;
    public final long startOffset;
    public final long endOffset;

    public TextRangeParams(RangeSource source, long startOffset, long endOffset) {
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
