/*
 * Adds nothing to BaseCallback; it only gives that contract another type name.
 */
package unnamed;

public interface ServiceInterface extends BaseCallback {
}
