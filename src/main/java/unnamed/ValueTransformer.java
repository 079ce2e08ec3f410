/*
 * Declares value transformation, with or without a TransformContext, plus a Throwable-taking
 * continuation.
 */
package unnamed;

public interface ValueTransformer {
    boolean continuation(Throwable cause);

    Object transform(Object value);

    Object transform(TransformContext context, Object value);
}
