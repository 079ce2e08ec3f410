/*
 * Encodes bytes as uppercase hexadecimal, two characters per byte, using a 512-entry lookup table
 * filled once by the constructor.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoding extends BaseEncoding {
    // Entries 0..255 hold the high-nibble digit of a byte, entries 256..511 the low-nibble digit.
    public final char[] hexTable;

    @Override
    public final void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException {
        Controller.checkPositionIndexes(0, len, bytes.length);
        for (int i = 0; i < len; i++) {
            // Masking with 255 maps negative bytes into 0..255, so -1 becomes index 255.
            int b = bytes[i] & 255;
            target.append(this.hexTable[b]);
            // Setting bit 256 selects the low-nibble half; for byte 0x3C (60), table[60] is '3'
            // and table[316] is 'C'.
            target.append(this.hexTable[b | 256]);
        }
    }

    public HexEncoding() {
        super(new AlphabetBigNumber("base16()", "0123456789ABCDEF".toCharArray()), null);
        this.hexTable = new char[512];
        char[] alphabetChars = "0123456789ABCDEF".toCharArray();
        Controller.checkArgument(alphabetChars.length == 16);
        for (int i = 0; i < 256; i++) {
            char[] table = this.hexTable;
            table[i] = alphabetChars[i >>> 4];
            table[i | 256] = alphabetChars[i & 15];
        }
    }
}
