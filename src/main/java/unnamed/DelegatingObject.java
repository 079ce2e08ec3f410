/*
 * Base class whose string form is the string form of the object that delegate() returns.
 */
package unnamed;

public abstract class DelegatingObject {
    @Override
    public String toString() {
        return delegate().toString();
    }

    public abstract Object delegate();
}
