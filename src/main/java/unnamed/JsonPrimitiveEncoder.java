/*
 * Encodes one primitive value into a JSON tree writer as a single literal stored under key, in one
 * of two modes set by the constructor. Kind 1 writes byte, short, int and long as unsigned decimal
 * text and leaves strings to the base class. Kind 0 writes strings as literals tagged with an
 * inline descriptor and leaves numbers to the base class. The descriptor field holds the
 * serializers module in kind 1 and the inline descriptor in kind 0.
 */
package unnamed;

public final class JsonPrimitiveEncoder
extends DialogUtils {
    public final int kind;
    public final ValueWriter writer;
    public final String key;
    public final Object descriptor;

    public JsonPrimitiveEncoder(ValueWriter jsonTreeWriter, String string) {
        super();
        this.kind = 1;
        this.writer = jsonTreeWriter;
        this.key = string;
        this.descriptor = jsonTreeWriter.json.serializersModule;
    }

    public JsonPrimitiveEncoder(ValueWriter jsonTreeWriter, String string, FieldDescriptor2 serialDescriptor) {
        super();
        this.kind = 0;
        this.writer = jsonTreeWriter;
        this.key = string;
        this.descriptor = serialDescriptor;
    }

    /**
     * The literal is not a string, so JsonLiteralSerializer parses its text back to a number
     * rather than quoting it.
     */
    public void writeLiteral(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        LiteralValue literal = new LiteralValue(s, false, null);
        this.writer.putElement(literal, this.key);
    }

    @Override
    public final MessageBuffer getSerializersModule() {
        int n = this.kind;
        if (n == 0) {
            return this.writer.json.serializersModule;
        }
        return (MessageBuffer)this.descriptor;
    }

    @Override
    public void encodeByte(byte b) {
        int n = this.kind;
        if (n != 1) {
            super.encodeByte(b);
            return;
        }
        // Masking reads the byte as unsigned, so (byte)-1 becomes "255".
        this.writeLiteral(String.valueOf(b & 0xFF));
    }

    @Override
    public void encodeInt(int n) {
        int n2 = this.kind;
        if (n2 != 1) {
            super.encodeInt(n);
            return;
        }
        // Keeping the low 32 bits as a positive long turns -1 into "4294967295".
        this.writeLiteral(Long.toString((long)n & 0xFFFFFFFFL, 10));
    }

    @Override
    public void encodeLong(long l) {
        int n = this.kind;
        if (n != 1) {
            super.encodeLong(l);
            return;
        }
        // Writes the value as an unsigned 64-bit decimal
        String s;
        if (l == 0L) {
            s = "0";
        } else if (l > 0L) {
            s = Long.toString(l, 10);
        } else {
            char[] digits = new char[64];
            // (l >>> 1) / 5 is the unsigned value divided by 10, and l - quotient * 10 is its last
            // digit even though the product wraps. For l = -1, which is 18446744073709551615:
            // quotient = 1844674407370955161, the product wraps to -6, and -1 - (-6) gives digit
            // 5.
            long quotient = (l >>> 1) / 5;
            long radix = 10;
            char lastDigit = Character.forDigit((int) (l - quotient * radix), 10);
            int i = 63;
            digits[63] = lastDigit;
            // The quotient is below 2^63, so signed division is exact here, and at most 20 of the
            // 64 slots are filled, right to left.
            for (; quotient > 0L; quotient /= radix) {
                i--;
                digits[i] = Character.forDigit((int) (quotient % radix), 10);
            }
            s = new String(digits, i, 64 - i);
        }
        this.writeLiteral(s);
    }

    @Override
    public void encodeShort(short s) {
        int n = this.kind;
        if (n != 1) {
            super.encodeShort(s);
            return;
        }
        this.writeLiteral(String.valueOf(s & 0xFFFF));
    }

    @Override
    public void encodeString(String string) {
        if (this.kind != 0) {
            super.encodeString(string);
            return;
        }
        Intrinsics.checkNotNullParameter(string, "value");
        LiteralValue literal = new LiteralValue(string, false, (FieldDescriptor2)this.descriptor);
        this.writer.putElement(literal, this.key);
    }
}
