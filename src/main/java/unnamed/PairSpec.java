/*
 * Immutable holder of two int values, first and second, typed as a PairMarker.
 */
package unnamed;

public final class PairSpec implements PairMarker {
    public final int first;
    public final int second;

    public PairSpec(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
