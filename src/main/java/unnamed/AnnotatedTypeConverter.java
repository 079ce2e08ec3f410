/*
 * Abstract factory that builds a TrackOutput3 adapter for a reflected type and its annotations,
 * given a RestClient.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class AnnotatedTypeConverter {
    public abstract TrackOutput3 createAdapter(Type type, Annotation[] annotations, RestClient client);

    /**
     * The base lookup ignores every argument and returns null.
     */
    public TrackOutput3 findAdapter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient client) {
        return null;
    }

}
