/*
 * Presents one of five static converters of JavaToJSONConverters as a UnaryOperator, chosen by the
 * id given at construction, so one class can stand in for several method references.
 */
package unnamed;

import java.util.function.UnaryOperator;

import org.mozilla.javascript.JavaToJSONConverters;

public final class JsonConverterFunction implements UnaryOperator<Object> {
    public final int id;

    public JsonConverterFunction(int id) {
        super();
        this.id = id;
    }

    @Override
    public final Object apply(Object toJavaScript) {
        // Ids 0 to 3 map to e, d, a and b; every other id falls through to c.
        switch (id) {
            case 0:
                return JavaToJSONConverters.e(toJavaScript);
            case 1:
                return JavaToJSONConverters.d(toJavaScript);
            case 2:
                return JavaToJSONConverters.a(toJavaScript);
            case 3:
                return JavaToJSONConverters.b(toJavaScript);
            default:
                return JavaToJSONConverters.c(toJavaScript);
        } 
    }
}
