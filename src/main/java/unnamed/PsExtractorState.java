/*
 * Holds per-stream reading state: a clock, the last clock-reference and presentation times, a
 * duration, a byte buffer and flags for initialization, end of input and sniffing. Static helpers
 * parse a big-endian int and a pack-header clock reference from raw bytes.
 */
package unnamed;

public final class PsExtractorState {
    public final int type;
    public final SampleClock timestampAdjuster;
    public boolean initialized;
    public long lastScrUs;
    public long lastPtsUs;
    public long durationUs;
    public final DecoderInputSample buffer;
    public boolean endOfInput;
    public boolean sniffed;

    public PsExtractorState(int type) {
        this.type = type;
        // Each type value gets the same start: a clock at zero, all three times set to the unset
        // value and a new empty sample buffer.
        switch (type) {
            case 1:
                timestampAdjuster = new SampleClock(0L);
                lastScrUs = -9223372036854775807L;
                lastPtsUs = -9223372036854775807L;
                durationUs = -9223372036854775807L;
                buffer = new DecoderInputSample();
                break;
            default:
                timestampAdjuster = new SampleClock(0L);
                lastScrUs = -9223372036854775807L;
                lastPtsUs = -9223372036854775807L;
                durationUs = -9223372036854775807L;
                buffer = new DecoderInputSample();
                break;
        }
    }

    /**
     * Reads four bytes from offset, most significant first; offset+3 must lie inside data. Bytes
     * 1, 2, 3, 4 give 16909060 (0x01020304).
     */
    public static final int readIntBigEndian(byte[] data, int offset) {
        return (data[offset + 3] & 255) | ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8);
    }

    public final void resetBuffer(ExtractorInput extractorInput) {
        // Both branches do the same: point the buffer at the shared empty array with size 0, set
        // initialized, then reset the input's peek position.
        switch (type) {
            case 0:
                byte[] data = BundleUtil.EMPTY_BYTE_ARRAY;

                DecoderInputSample buffer = this.buffer;
                int size =  data.length;

                buffer.reset(data, size);
                initialized = true;
                extractorInput.resetPeekPosition();
                break;
            default:
                final byte[] data2 = BundleUtil.EMPTY_BYTE_ARRAY;

                DecoderInputSample buffer2 = this.buffer;
                int size2 = data2.length;

                buffer2.reset(data2, size2);
                initialized = true;
                extractorInput.resetPeekPosition();
                break;
        }
    }

    // Reads the clock reference of a pack header at the current position without consuming it;
    // returns the unset time when too few bytes remain or the marker bits do not match.
    public static final long readScrTimestamp(DecoderInputSample parsableByteArray) {
        // The start position is saved so the nine-byte read can be undone, leaving the caller's
        // position as it was.
        int startPosition = parsableByteArray.position;
        if (parsableByteArray.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[9];
        parsableByteArray.readBytes(bArr, 0, 9);
        parsableByteArray.setPosition(startPosition);
        // Fixed marker bits must be set in bytes 0, 2, 4, 5 and 8; the value is then stitched from
        // bits of bytes 0 to 4 into a 33-bit number, so with only the markers set and byte 3 equal
        // to 1 the result is 32.
        if ((bArr[0] & 196) == 68 && (bArr[2] & 4) == 4 && (bArr[4] & 4) == 4 && (bArr[5] & 1) == 1 && (bArr[8] & 3) == 3) {
            return (((bArr[0] & 3L) << 28) | ((bArr[0] & 56L) >> 3 << 30) | ((bArr[1] & 255L) << 20) | ((bArr[2] & 3L) << 13) | ((bArr[2] & 248L) >> 3 << 15) | ((bArr[3] & 255L) << 5) | ((bArr[4] & 248L) >> 3));
        }
        return -9223372036854775807L;
    }
}
