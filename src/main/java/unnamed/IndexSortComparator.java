/*
 * Orders positions by the value stored for them (mode 0: the channel numbers), ties by position.
 */
package unnamed;

import java.util.Comparator;

public final class IndexSortComparator implements Comparator<Integer> {
    public final int[] values;
    public final int mode;

    public IndexSortComparator(int[] values, int mode) {
        this.values = values;
        this.mode = mode;
    }

    @Override
    public int compare(Integer a, Integer b) {
        int c = Integer.compare(values[a], values[b]);
        return c != 0 ? c : Integer.compare(a, b);
    }
}
