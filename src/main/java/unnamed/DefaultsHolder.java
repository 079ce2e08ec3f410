/*
 * Gives every implementer the shared SharedKeys.INSTANCE as the DEFAULT constant.
 */
package unnamed;

public interface DefaultsHolder {
    SharedKeys DEFAULT = SharedKeys.INSTANCE;
}
