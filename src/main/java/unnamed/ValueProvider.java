package unnamed;

public interface ValueProvider extends ValueSupplier {
    Object getValue();

    /** The provided value, as Provider.get; the same as getValue. */
    default Object get() {
        return getValue();
    }
}
