package unnamed;

/**
 * Simple container class that holds a non-null identifier.
 */
public final class IdHolder {
    /** The held ID. */
    public final Identifier2 id;

    /**
     * Create a new holder instance.
     *
     * @param id the unique ID.
     */
    public IdHolder(Identifier2 id) {
        // Fails fast on null, so every holder carries a non-null id.
        Preconditions.checkNotNull(id, "id");
        this.id = id;
    }
}
