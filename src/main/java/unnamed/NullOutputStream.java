/*
 * An OutputStream that discards everything written to it. The kind field chooses which helper
 * receives the bounds of a three-argument write: kind 0 goes to Preconditions2.checkRange and any
 * other value to zzguk.k. Array writes first dereference the array, while single-byte writes do
 * nothing in either kind. toString gives the same text for every kind.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    /**
     * Only 0 is tested explicitly; every other value, 1 included, takes the default branches.
     */
    public final int kind;

    public NullOutputStream(int kind) {
        this.kind = kind;
    }

    private final void ignore(int value) {
    }

    private final void ignoreAll(int value) {
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "ByteStreams.nullOutputStream()";
            default:
                return "ByteStreams.nullOutputStream()";
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        switch (this.kind) {
            case 0:
                // getClass() on a null array throws NullPointerException, so a null buffer fails
                // before any bounds are looked at.
                bytes.getClass();
                // The end index is computed as offset + length, so offset 2 and length 3 on a
                // 4-byte array pass start 2, end 5 and size 4; the bytes themselves are never read
                // or stored.
                Preconditions2.checkRange(offset, offset + length, bytes.length);
                return;
            default:
                bytes.getClass();
                zzguk.k(offset, offset + length, bytes.length);
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        switch (this.kind) {
            case 0:
                bytes.getClass();
                return;
            default:
                bytes.getClass();
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(int value) {
        // A single byte is dropped in both kinds without any check.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
