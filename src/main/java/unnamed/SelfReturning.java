/*
 * Fixes a chain comparison's outcome: each compare variant ignores its arguments and returns this
 * same object, so later comparisons change nothing.
 */
package unnamed;

import java.util.Comparator;

public final class SelfReturning extends ChainComparison {
    public final int value;

    public SelfReturning(int value2) {
        this.value = value2;
    }

    @Override
    public final ChainComparison compare(int value1, int value2) {
        return this;
    }

    @Override
    public final ChainComparison compare(long value1, long value2) {
        return this;
    }

    @Override
    public final ChainComparison compare(Object value1, Object value2, Comparator value3) {
        return this;
    }

    @Override
    public final ChainComparison compareTrueFirst(boolean value1, boolean value2) {
        return this;
    }

    @Override
    public final ChainComparison compareFalseFirst(boolean value1, boolean value2) {
        return this;
    }

    @Override
    public final int result() {
        // Yields the value given at construction, whatever comparisons were chained after it.
        return this.value;
    }
}
