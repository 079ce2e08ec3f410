/*
 * Abstract base type that implements BackInvokedListener and adds no members.
 */
package unnamed;

public abstract class AbstractCallback implements BackInvokedListener {
}
