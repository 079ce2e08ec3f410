/*
 * Integer-valued flow whose getValue and increment both read the newest buffered element while
 * holding the instance lock.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class LatestValueFlow extends kotlinx.coroutines.flow.p implements ValueHolder4 {
    public LatestValueFlow(int replay, int capacity, BufferOverflow overflow) {
        super(replay, capacity, overflow);
    }

    @Override
    public final Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] buffer = this.h;
            // A null buffer fails this check instead of giving a default value.
            Preconditions.checkNotNull(buffer);
            // last replayed element of the ring buffer
            value = ((Number) buffer[(int) (i + (int) (o() + k - i) - 1L) & buffer.length - 1]).intValue();
        }
        return value;
    }

    /**
     * The read and the call to a happen in one synchronized block on this, so two concurrent
     * increments cannot both read the same old value. E.g. value 3 with delta 2 passes 5.
     */
    public final void increment(int delta) {
        synchronized (this) {
            Object[] buffer = this.h;
            Preconditions.checkNotNull(buffer);
            a(((Number) buffer[(int) (this.i + (int) (o() + k - this.i) - 1L) & buffer.length - 1]).intValue() + delta);
        }
    }
}
