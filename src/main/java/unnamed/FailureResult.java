/*
 * Holds the Throwable of a failed operation. Its text is "FAILURE (" + message + ")", for example
 * "FAILURE (timeout)".
 */
package unnamed;

public final class FailureResult extends AbstractResult {
    public final Throwable throwable;

    public FailureResult(Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "FAILURE (" + this.throwable.getMessage() + ")";
    }
}
