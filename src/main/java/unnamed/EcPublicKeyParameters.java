/*
 * Builds an elliptic-curve public key by splitting a fixed-length encoding into two equal halves;
 * with a field size of 32, the encoding must be 64 bytes, split at byte 32.
 */
package unnamed;

public final class EcPublicKeyParameters extends KeyParameters {
    public final EcPoint publicEncoding;

    public EcPublicKeyParameters(DomainParams params, byte[] encoding) {
        super(params, false);
        int fieldSize = params.curve.getFieldSize();
        int expectedLength = fieldSize * 2;
        if (encoding.length != expectedLength) {
            Log2.error("public key encoding does not match parameters");
            throw null;
        }
        this.publicEncoding = new EcPoint(
                LongBitUtil.slice(0, fieldSize, encoding),
                LongBitUtil.slice(fieldSize, expectedLength, encoding));
    }
}
