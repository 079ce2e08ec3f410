/*
 * Adds each non-null value as a query parameter name with a null value, passing the fixed encoded
 * flag through.
 */
package unnamed;

public final class BooleanFlagConsumer extends RequestParamHandler {
    public final boolean encoded;

    public BooleanFlagConsumer(boolean encoded) {
        super(0);
        this.encoded = encoded;
    }

    @Override
    public final void apply(RequestAssembler builder, Object value) {
        if (value != null) {
            builder.addQueryParam(value.toString(), (String) null, this.encoded);
        }
    }
}
