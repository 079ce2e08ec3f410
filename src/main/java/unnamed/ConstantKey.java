/*
 * Singleton key whose equals treats every ConstantKey as equal and whose hashCode is the fixed
 * 29791, so all instances act as one map key.
 */
package unnamed;

public final class ConstantKey {
    public static final ConstantKey INSTANCE = new ConstantKey();

    static {
        Build2.of(1);
        Build2.of(2);
        Build2.of(3);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ConstantKey.class != other.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
