/*
 * An immutable key that pairs a non-empty id with two required media formats and a width and
 * height. At most one of width and height may be nonzero. The constructor checks all of this, and
 * equals and hashCode compare all five fields.
 */
package unnamed;

import android.text.TextUtils;
import androidx.media3.common.util.Assertions;

public final class TrackFormatPair {
    public final String id;
    public final androidx.media3.common.b format;
    public final androidx.media3.common.b otherFormat;
    public final int width;
    public final int height;

    public TrackFormatPair(String str, androidx.media3.common.b bVar, androidx.media3.common.b bVar2, int i, int i2) {
        // Example: (0, 720) and (0, 0) pass, but (1280, 720) fails the check.
        Assertions.checkArgument(i == 0 || i2 == 0);
        // A null or empty id is rejected.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException();
        }
        this.id = str;
        // getClass() works as a null check here. A null format throws NullPointerException before
        // any field is set.
        bVar.getClass();
        this.format = bVar;
        bVar2.getClass();
        this.otherFormat = bVar2;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can be equal. Subclasses never are.
        if (obj == null || TrackFormatPair.class != obj.getClass()) {
            return false;
        }
        TrackFormatPair trackFormatPair = (TrackFormatPair) obj;
        return this.width == trackFormatPair.width && this.height == trackFormatPair.height && this.id.equals(trackFormatPair.id) && this.format.equals(trackFormatPair.format) && this.otherFormat.equals(trackFormatPair.otherFormat);
    }

    @Override
    public final int hashCode() {
        // This expands to ((((527 + width)*31 + height)*31 + id)*31 + format)*31 + otherFormat,
        // using the same fields as equals.
        return this.otherFormat.hashCode() + ((this.format.hashCode() + ((((((this.width + 527) * 31) + this.height) * 31) + this.id.hashCode()) * 31)) * 31);
    }
}
