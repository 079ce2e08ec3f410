/*
 * Abstract subclass of CompatBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractCompatBase extends CompatBase {
}
