/*
 * Holds one shared EmptyDefaults instance, created when this class is initialized.
 */
package unnamed;

public abstract class Defaults {
    public static final EmptyDefaults DEFAULT_INSTANCE = new EmptyDefaults();
}
