/*
 * Adapts either an okio Buffer (mode 0) or a FileOutputStream (mode 1) to OutputStream, with the
 * mode fixed by the constructor that was used. Every override casts target according to mode.
 * flush reaches only the file, and close never closes either target.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import okio.Buffer;

/**
 * An [OutputStream] which pushes all the written bytes either to a [Buffer2] or to a
 * [FileOutputStream], depending on the mode.
 */

public final class SwitchableOutputStream extends OutputStream {
    /**
     * The runtime type of target always matches mode, which the casts below rely on.
     */
    public final Object target;
    public final int mode;

    public SwitchableOutputStream(Buffer buffer) {
        super();
        mode = 0;
        this.target = buffer;
    }

    @Override
    public void write(byte[] b) throws IOException {
        // In buffer mode this defers to OutputStream.write(byte[]), which forwards to write(b, 0,
        // b.length) and so lands in the Buffer branch below.
        if(mode != 0) {
            Preconditions.checkNotNull(b, "b");
            ((FileOutputStream) target).write(b);
        } else {
            super.write(b);
        }
    }

    private final void releaseBuffer() {
    }

    private final void syncBuffer() {
    }

    private final void closeStream() {
    }

    @Override
    public final void write(int b) throws IOException {
        // Buffer.writeByte stores only the low 8 bits of b, as the OutputStream contract requires.
        if(mode != 0)
            ((FileOutputStream) target).write(b);
        else {
            ((Buffer) target).writeByte(b);
        }
    }


    @Override
    public final void write(byte[] source, int offset, int byteCount) throws IOException {
        if(mode != 0) {
            Preconditions.checkNotNull(source, "bytes");
            ((FileOutputStream) target).write(source, offset, byteCount);
        } else {
            Preconditions.checkNotNull(source, "data");
            ((Buffer) target).write(source, offset, byteCount);
        }
    }

    /**
     * Flushes the file stream; the buffer does not require a flush.
     */

    @Override
    public final void flush() throws IOException {
        if(mode != 0)
            ((FileOutputStream) target).flush();
        else {
            return;
        }
    }

    /**
     * Does nothing.
     * <p>
     * Neither target is closed by this stream.
     */
    @Override
    public final void close() {
    }

    @Override
    public String toString() {
        // The file mode uses Object's default text; the buffer mode shows the buffer followed by
        // ".outputStream()".
        if(mode != 0) {
            return super.toString();
        } else {
            Buffer buffer = (Buffer) target;
            return buffer + ".outputStream()";
        }
    }

    public SwitchableOutputStream(FileOutputStream stream) {
        super();
        mode = 1;
        target = stream;
    }
}
