package unnamed;

/**
 * Class with no members; loading it runs NativeLoader.ensureLoaded once.
 */
public final class NativeLibraryLoader implements LoadableLibrary {
    // Runs one-time initialization when this class is first loaded.
    static {
        NativeLoader.ensureLoaded();
    }
}
