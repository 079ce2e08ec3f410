package unnamed;

/**
 * Lets callers obtain the Combiner an implementer hands out as its function delegate.
 */
public interface FunctionDelegateProvider {
    Combiner getFunctionDelegate();
}
