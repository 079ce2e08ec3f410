/*
 * Comparator that orders two objects first by the selectors in a ComparatorSpec and, on a tie,
 * compares a field of each through a second comparator. Only a tie on the selectors reaches the
 * second comparator.
 */
package unnamed;

import java.util.Comparator;

public final class SemanticsOrderComparator implements Comparator {
    public final ComparatorSpec keyHolder;
    public final Comparator nodeOrder;

    public SemanticsOrderComparator(ComparatorSpec keyHolder, Comparator nodeOrder) {
        this.keyHolder = keyHolder;
        this.nodeOrder = nodeOrder;
    }

    @Override
    public final int compare(Object a, Object b) {
        int m = Constants.compareBy(a, b, (StartedCallback[]) this.keyHolder.selectors);
        // Both arguments must be androidx.compose.ui.semantics.b instances when the selectors tie,
        // or the casts fail; a nonzero selector result skips the casts.
        return m != 0 ? m : this.nodeOrder.compare(((androidx.compose.ui.semantics.b) a).c_3, ((androidx.compose.ui.semantics.b) b).c_3);
    }
}
