/*
 * Value object for a byte array tagged with format, width and height, compared by content.
 */
package unnamed;

import java.util.Arrays;

public final class BinaryBlock {
    public final int format;
    public final byte[] data;
    public final int width;
    public final int height;

    public BinaryBlock(int format, int width, int height, byte[] data) {
        this.format = format;
        // The array is stored as passed, so later changes by the caller affect equals and
        // hashCode.
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BinaryBlock.class != obj.getClass()) {
            return false;
        }
        BinaryBlock other = (BinaryBlock) obj;
        // Arrays.equals compares contents, so blocks with separate but identical arrays are equal;
        // hashCode uses Arrays.hashCode to match.
        if (this.format == other.format && this.width == other.width && this.height == other.height && Arrays.equals(this.data, other.data)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((((this.format * 31) + Arrays.hashCode(this.data)) * 31) + this.width) * 31) + this.height;
    }
}
