/*
 * Abstract BaseResources subtype exposing a static default mode fixed at zero.
 */
package unnamed;

public abstract class BaseModeHolder extends BaseResources {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
