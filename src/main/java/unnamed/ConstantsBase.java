/*
 * Declares MODE_NONE as 0 on an abstract base for its subclasses.
 */
package unnamed;

public abstract class ConstantsBase extends com.google.common.util.concurrent.c {
    public static final int MODE_NONE = 0;
}
