/*
 * Argument-check helpers the merged classes share (written from their callers). Each throws, so a
 * caller's following statement is never reached after a failed check.
 */
package unnamed;

public final class PluginToast {
    private PluginToast() {
    }

    /** Throws NullPointerException with the given message. */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
