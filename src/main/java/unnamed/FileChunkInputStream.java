/*
 * InputStream over one element stored in a RingFile. It starts 4 bytes past the element's position
 * and serves exactly the element's length in bytes. mode holds the next file offset, always passed
 * through wrapPosition, and initializedData holds the bytes still unread. Both read methods
 * advance the two together and report end of stream once the count reaches zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileChunkInputStream extends InputStream {
    public final RingFile stdPrivateKey;
    public int mode;
    public int initializedData;

    public FileChunkInputStream(RingFile stdPrivateKey, RingElement kdfAlgorithms) {
        this.stdPrivateKey = stdPrivateKey;
        // Reading begins 4 bytes after the element's position; for example, position 100 gives
        // wrapPosition(104).
        int base = kdfAlgorithms.position + 4;
        int ab3 = stdPrivateKey.wrapPosition(base);
        this.mode = ab3;
        this.initializedData = kdfAlgorithms.length;
    }

    @Override
    public final int read(byte[] decodedPrivateKey, int tempBuf, int decodedPublicKey) throws IOException {
        if (decodedPrivateKey != null) {
            // (off | len) >= 0 rejects a negative offset or length in one test, because either
            // sign bit makes the or negative; len must also fit in the buffer after off.
            if ((tempBuf | decodedPublicKey) >= 0 && decodedPublicKey <= decodedPrivateKey.length - tempBuf) {
                int initializedData1 = this.initializedData;
                if (initializedData1 > 0) {
                    // Requests longer than the remaining bytes are cut short; for example, with 10
                    // left a request for 64 reads 10, and the next call returns -1.
                    if (decodedPublicKey > initializedData1) {
                        decodedPublicKey = initializedData1;
                    }
                    int mode = this.mode;
                    RingFile stdPrivateKey = this.stdPrivateKey;
                    stdPrivateKey.readAt(mode, tempBuf, decodedPublicKey, decodedPrivateKey);
                    this.mode = stdPrivateKey.wrapPosition(this.mode + decodedPublicKey);
                    this.initializedData -= decodedPublicKey;
                    return decodedPublicKey;
                }
                return -1;
            }
            throw new ArrayIndexOutOfBoundsException();
        }

        // A null buffer goes to PluginToast.reportNullArgument; 0 is returned only if that call
        // comes back.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decodedPrivateKey, "buffer");
        return 0;
    }

    @Override
    public final int read() throws IOException {
        RingFile stdPrivateKey = this.stdPrivateKey;
        RandomAccessFile encodedKey = stdPrivateKey.file;
        if (this.initializedData == 0) {
            return -1;
        }
        int i = this.mode;
        // Each single-byte read seeks the file to the current offset first, so reads stay correct
        // even if the file pointer moved in between.
        encodedKey.seek(i);
        int backgroundServicePublicKey = encodedKey.read();
        this.mode = stdPrivateKey.wrapPosition(this.mode + 1);
        this.initializedData--;
        return backgroundServicePublicKey;
    }
}
