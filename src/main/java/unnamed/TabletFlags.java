/*
 * Holds one integer constant, is_tablet, for lookup by other code.
 */
package unnamed;

public abstract class TabletFlags {
    public static final int is_tablet = 2131034118;
}
