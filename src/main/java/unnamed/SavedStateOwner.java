package unnamed;

/**
 * Gives access to this owner's saved state registry.
 */
public interface SavedStateOwner extends yu1 {
    q93 getSavedStateRegistry();
}
