package unnamed;

import java.util.function.Function;

public final class BooleanParser implements Function {
    public static final BooleanParser INSTANCE = new BooleanParser();

    private BooleanParser() {
    }

    @Override
    public final Object apply(Object obj) {
        // Boolean.parseBoolean yields true only for "true" in any letter case; every other string,
        // and null, gives false.
        return new Boolean(Boolean.parseBoolean((String) obj));
    }
}
