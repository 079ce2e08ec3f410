/*
 * Growable list of primitive floats: a backing array plus a count of live slots, grown by half
 * again when it fills. Reads are bounds-checked against size, and equality, hashing and text
 * output look only at the first size slots, so spare capacity never affects them.
 */
package unnamed;

import java.util.Arrays;

public final class FloatVector {
    /**
     * Only indices below size hold values; later slots are spare capacity. The field is public, so
     * callers can read or replace the array directly.
     */
    public float[] elements;
    public int size;

    /**
     * A capacity of 0 reuses the shared EmptyArrays.FLOATS array instead of allocating a new one.
     */
    public FloatVector(int initialCapacity) {
        float[] initial;
        if (initialCapacity == 0) {
            initial = EmptyArrays.FLOATS;
        } else {
            initial = new float[initialCapacity];
        }

        this.elements = initial;
    }

    /**
     * Joins elements with ", " between brackets; flag bit 2 drops the opening bracket and bit 4
     * drops the closing one. toString passes 25 (binary 11001), which has neither bit set, so
     * elements 1 and 2.5 print as [1.0, 2.5].
     */
    public static String format(FloatVector vector, int flags) {
        String prefix = (flags & 2) != 0 ? "" : "[";
        String postfix = ((flags & 4) != 0 ? "" : "]");
        // Dereferences vector so that a null argument throws NullPointerException before any
        // output is built.
        vector.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        float[] elements = vector.elements;
        int count = vector.size;
        int index = 0;

        while (true) {
            if (index >= count) {
                builder.append(postfix);
                break;
            }

            float item = elements[index];
            if (index == -1) {
                builder.append((CharSequence)"...");
                break;
            }

            if (index != 0) {
                builder.append((CharSequence)", ");
            }

            builder.append(item);
            ++index;
        }

        String result = builder.toString();
        NullChecks.checkNotNullValue(result, "toString(...)");
        return result;
    }

    /**
     * Grows to the larger of size+1 and 1.5 times the current length. Length 4 becomes 6, but
     * length 1 gives 1*3/2 = 1, so the max with size+1 is needed to reach 2.
     */
    public final void add(float value) {
        int required = this.size + 1;
        float[] current;
        float[] grown;
        if (this.elements.length < required) {
            current = this.elements;
            grown = Arrays.copyOf(current, Math.max(required, current.length * 3 / 2));
            NullChecks.checkNotNullValue(grown, "copyOf(...)");
            this.elements = grown;
        }

        grown = this.elements;
        current = grown;
        int index = this.size;
        current[index] = value;
        this.size = index + 1;
    }

    /**
     * Valid indices run from 0 to size-1; spare capacity beyond size cannot be read through this
     * method.
     */
    public final float get(int index) {
        boolean inRange;
        check:{
            if (index >= 0) {
                int currentSize = this.size;
                if (index < currentSize) {
                    inRange = true;
                    break check;
                }
            }

            inRange = false;
        }

        if (inRange) {
            return this.elements[index];
        } else {
            throw new IndexOutOfBoundsException("Index must be between 0 and size");
        }
    }

    /**
     * Equal only to another FloatVector with the same size whose elements match pairwise with
     * primitive == up to that size. Capacity is ignored, and two empty vectors take the
     * empty-range branch and compare equal.
     */
    public final boolean equals(Object other) {
        if (other instanceof FloatVector) {
            FloatVector otherVector = (FloatVector)other;
            if (otherVector.size == this.size) {
                boolean result;
                compare: {
                    float[] ownElements = this.elements;
                    float[] otherElements = otherVector.elements;
                    int count = this.size;
                    IndexRange range = MathUtil.until(0, count);
                    int index = range.first;
                    int last = range.last;
                    if (index <= last) {
                        while (ownElements[index] == otherElements[index]) {
                            if (index == last) {
                                result = true;
                                break compare;
                            }

                            ++index;
                        }

                        result = false;
                    } else {
                        result = true;
                    }
                }

                return result;
            }
        }

        return false;
    }

    /**
     * Sums 31 times each element's Float.hashCode, letting the int wrap on overflow. Because it is
     * a plain sum, order does not matter: [1, 2] and [2, 1] hash alike.
     */
    public final int hashCode() {
        float[] elements = this.elements;
        int count = this.size;
        int index = 0;

        int hash;
        for(hash = 0; index < count; ++index) {
            hash += Float.hashCode(elements[index]) * 31;
        }

        return hash;
    }

    public final String toString() {
        return format(this, 25);
    }
}
