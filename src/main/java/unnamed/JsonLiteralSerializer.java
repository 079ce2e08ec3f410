/*
 * Converts LiteralValue elements to and from JSON through the JSON-specific decoder and encoder,
 * and is used through a single shared instance. Decoding reads one whole element and accepts only
 * a literal. Encoding writes a non-string literal as the first type its text parses as, so a
 * number held as text comes out as a number again.
 */
package unnamed;

public final class JsonLiteralSerializer
implements KSerializer {
    public static final JsonLiteralSerializer instance;
    public static final PrimitiveDescriptor descriptor = AnimMath.primitiveDescriptor("kotlinx.serialization.json.JsonLiteral");

    static {
        instance = new JsonLiteralSerializer();
    }

    @Override
    public final FieldDescriptor2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueReader reader) {
        Call2 element = MathUtil.toJsonDecoder(reader).readElement();
        if (!(element instanceof LiteralValue)) {
            // Any other element, such as an object or array, fails with a decoding error that
            // names its class and quotes its text.
            throw DialogUtils.decodingException("Unexpected JSON element, expected JsonLiteral, had " + ClassRefs.of(element.getClass()), element.toString(), -1);
        }
        return (LiteralValue)element;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        LiteralValue literal = (LiteralValue)object;
        Intrinsics.checkNotNullParameter(literal, "value");
        String content = literal.content;
        MathUtil.requireJsonEncoder(encoder);
        // Quoted literals are written as strings whatever their text looks like, so a quoted "42"
        // stays a string.
        if (literal.isString) {
            encoder.encodeString(content);
            return;
        }
        FieldDescriptor2 inlineDescriptor = literal.inlineDescriptor;
        if (inlineDescriptor != null) {
            encoder.encodeInline(inlineDescriptor).encodeString(content);
            return;
        }
        // The order of tries matters. Trying long before double keeps "42" an integer rather than
        // 42.0, and only text that the long parse rejects reaches the unsigned and double tries.
        Number longValue = LongParser.toLongOrNull(content);
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }
        ULongValue unsignedValue = UnsignedParser.toULongOrNull(content);
        if (unsignedValue != null) {
            long data = unsignedValue.data;
            encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(data);
            return;
        }
        Number doubleValue = DoubleParser.toDoubleOrNull(content);
        if (doubleValue != null) {
            encoder.encodeDouble(doubleValue.doubleValue());
            return;
        }
        Boolean booleanValue;
        // The match is exact, so text that is none of the numbers and is not exactly "true" or
        // "false", such as "yes", falls through to a plain string.
        if (content.equals("true")) {
            booleanValue = Boolean.TRUE;
        } else if (content.equals("false")) {
            booleanValue = Boolean.FALSE;
        } else {
            booleanValue = null;
        }
        if (booleanValue != null) {
            encoder.encodeBoolean(booleanValue);
            return;
        }
        encoder.encodeString(content);
    }
}
