/*
 * Counts the bytes passing through a wrapped stream and fails once the total crosses a fixed cap.
 */
package com.belvevio.global.livetv.iptv;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Throws {@link IptvPlaylistRepository$LimitedInputStream$LimitExceeded} once more than
 * 167772160 bytes (160 MiB) have been read or skipped.
 */
public final class LimitedInputStream extends FilterInputStream {

    /**
     * Running total of bytes read or skipped; it is never reset.
     */
    public long count;

    public LimitedInputStream(FilterInputStream backing) {
        super(backing);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // End of stream (-1) is not counted; byte number 167772161 is consumed before the throw,
        // so that byte is lost to the caller.
        if (b >= 0 && ++count > 167772160L) {
            throw new IptvPlaylistRepository$LimitedInputStream$LimitExceeded();
        }
        return b;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        // Skipped bytes count the same as read bytes, so skipping cannot bypass the cap.
        if ((count += skipped) > 167772160L) {
            throw new IptvPlaylistRepository$LimitedInputStream$LimitExceeded();
        }
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        // Results of -1 or 0 leave count unchanged.
        if (n > 0 && (count += n) > 167772160L) {
            throw new IptvPlaylistRepository$LimitedInputStream$LimitExceeded();
        }
        return n;
    }

    @Override
    public boolean markSupported() {
        // Without mark and reset, rewound bytes never need to be subtracted from count.
        return false;
    }
}
