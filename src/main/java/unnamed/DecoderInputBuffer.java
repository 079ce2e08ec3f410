/*
 * Holds one sample's bytes for a decoder, with a heap or direct backing buffer chosen once by the
 * replacement mode. ensureSpaceForWrite creates or grows data so that bytes already written are
 * kept. flipBuffers switches data and supplementalData from writing to reading, and reset clears
 * both, along with flags and written, for reuse. The static block registers the module name when
 * the class loads. The expected order per sample is: ensure space, write, flip, read, then reset.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer.InsufficientCapacityException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import androidx.media3.decoder.CryptoInfo;

public class DecoderInputBuffer extends BaseTask {

    /**
     * Picks how createBuffer allocates: 1 means heap, 2 means direct, and any other value makes
     * every allocation throw.
     */
    public final int bufferReplacementMode;

    public final CryptoInfo formatHolder;

    public ByteBuffer supplementalData;

    /** The buffer flags (end of stream, key frame, ...), cleared by reset. */
    public int flags;
    public long timeUs;
    public boolean written;

    public androidx.media3.common.b format = null;

    public ByteBuffer data = null;

    static {
        ModuleRegistry.register("media3.decoder");
    }

    public DecoderInputBuffer(int i) {
        this.formatHolder = new CryptoInfo();
        this.bufferReplacementMode = i;
    }

    /**
     * Returns a new buffer of exactly i bytes. For a mode other than 1 or 2 it throws
     * InsufficientCapacityException, reporting the current capacity (0 when data is null) and the
     * requested size.
     */
    public final ByteBuffer createBuffer(int i) {
        int mode = this.bufferReplacementMode;
        if (mode == 1) {
            return ByteBuffer.allocate(i);
        }
        if (mode == 2) {
            return ByteBuffer.allocateDirect(i);
        }
        ByteBuffer data = this.data;
        throw new InsufficientCapacityException(data != null ? data.capacity() : 0, i);
    }

    public final void ensureSpaceForWrite(int i) {
        ByteBuffer result;
        ByteBuffer data = this.data;
        // The first write gets a buffer of exactly i bytes, with nothing to copy.
        if (data == null) {
            this.data = createBuffer(i);
            return;
        }
        int capacity = data.capacity();
        int position = data.position();
        // For example, capacity 100, position 80 and i 50 give 130. That exceeds 100, so a
        // 130-byte buffer replaces data, the 80 written bytes are copied in, and the position
        // stays at 80.
        int requiredCapacity = i + position;
        if (capacity >= requiredCapacity) {
            result = data;
        } else {
            ByteBuffer newData = createBuffer(requiredCapacity);
            // Keeps the same byte order so that multi-byte values read from the grown buffer match
            // what was written.
            newData.order(data.order());
            // The flip sets the limit to the old position and the position to zero, so put copies
            // only the bytes already written.
            if (position > 0) {
                ((Buffer) data).flip();
                newData.put(data);
            }
            result = newData;
        }
        this.data = result;
    }

    public final void flipBuffers() {
        ByteBuffer data = this.data;
        if (data != null) {
            ((Buffer) data).flip();
        }
        ByteBuffer supplemental = this.supplementalData;
        if (supplemental != null) {
            ((Buffer) supplemental).flip();
        }
    }

    public void reset() {
        flags = 0;
        ByteBuffer data = this.data;
        if (data != null) {
            ((Buffer) data).clear();
        }
        ByteBuffer supplemental = this.supplementalData;
        if (supplemental != null) {
            ((Buffer) supplemental).clear();
        }
        this.written = false;
    }
}
