/*
 * Decodes GIF bytes from a ByteBuffer into an animated drawable resource for Glide. handles checks
 * the decode options and the header parsers before decode is used. decode borrows a GIF header
 * parser from a shared static pool, resets it onto the buffer, and passes it to decodeGif.
 * decodeGif reads the header, picks a bitmap config and a power-of-two sample size, decodes the
 * first frame, and wraps the result in a frame loader and drawable. The parser is always returned
 * to the pool afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class BufferGifDecoder implements ResourceDecoder {
    /**
     * Static, so every decoder instance shares it.
     */
    public static final MultiFormatHelper FIRST_POOL = new MultiFormatHelper(2);
    public final Context appContext;
    public final ArrayList parsers;
    public final SharedDelegate decoder;
    public final ParserPool pool;
    public final MultiFormatHelper format;

    public BufferGifDecoder(Context context, ArrayList parsers, ResourceContext from, ArrayPool arrayPool) {
        appContext = context.getApplicationContext();
        this.parsers = parsers;
        this.format = FIRST_POOL;
        this.decoder = new SharedDelegate(25, from, arrayPool, false);
        // SECOND_POOL is static and shared by every decoder, which is why decode locks on it.
        this.pool = SECOND_POOL;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        ByteBuffer data = (ByteBuffer) source;
        // Returns false when animation is disabled, without asking any parser.
        if (!((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue()) {
            ImageHeaderParser.ImageType type;
            if (data != null) {
                Iterator it = parsers.iterator();
                while (it.hasNext()) {
                    // Parsers are asked in list order, and the first one that reports a known type
                    // decides the result: true only for GIF. A null buffer, or a buffer that every
                    // parser reports as UNKNOWN, yields false.
                    type = ((HeaderParser) it.next()).getType(data);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type == ImageHeaderParser.ImageType.GIF;
                    }
                }
            }
            type = ImageHeaderParser.ImageType.UNKNOWN;
            return type == ImageHeaderParser.ImageType.GIF;
        }
        return false;
    }

    public static final ParserPool SECOND_POOL = new ParserPool(0);
    private static final String TAG = "BufferGifDecoder";

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) source;
        ParserPool poolCopy = pool;
        GifHeaderParser decoder = null;
        // The lock is needed because the pool is shared across decoder instances and threads.
        synchronized (poolCopy) {
            GifHeaderParser existing = (GifHeaderParser) poolCopy.queue.poll();
            if (existing == null) {
                existing = new GifHeaderParser();
            }
            // A reused parser still holds state from its last use, so its raw data, block bytes,
            // header and block size are reset before it is pointed at the new buffer.
            existing.rawData = null;
            Arrays.fill(existing.block, (byte) 0);
            existing.header = new GifHeader();
            existing.blockSize = 0;
            // A read-only view at position 0 lets the parser read the buffer without changing the
            // caller's position. GIF stores its multi-byte fields in little-endian order.
            existing.rawData = buffer.asReadOnlyBuffer();
            ((Buffer) existing.rawData).position(0);
            existing.rawData.order(ByteOrder.LITTLE_ENDIAN);
            decoder = existing;
        }
        try {
            return decodeGif(buffer, width, height, decoder, options);
        } finally {
            // Runs on success, on a null result and on an exception, so every borrowed parser goes
            // back to the pool.
            pool.release(decoder);
        }
    }

    public final ResourceFuture decodeGif(ByteBuffer byteBuffer, int width, int height, GifHeaderParser gifDecoder, DecodeOptions options) {
        int i = LogTimer.MODE;
        SystemClock.elapsedRealtimeNanos();
        try {
            GifHeader header = gifDecoder.parseHeader();
            // Returns null when the header has no frames or reports a nonzero status.
            if (header.frameCount <= 0 || header.status != 0) {
                return null;
            }
            Bitmap.Config inBitmapConfig = options.get(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565
                    ? Bitmap.Config.RGB_565
                    : Bitmap.Config.ARGB_8888;
            // The sample size is the smaller of the height and width ratios, rounded down to a
            // power of two and at least 1. For example, a 400x300 GIF with a 100x100 target gives
            // ratios 4 and 3, so min is 3 and the sample size is 2. A GIF smaller than the target
            // gives a ratio of 0, so the sample size is 1.
            int min = Math.min(header.height / height, header.width / width);
            int backBufferSize = Math.max(1, min == 0 ? 0 : Integer.highestOneBit(min));
            Log.isLoggable(TAG, 2);
            MultiFormatHelper helper = this.format;
            SharedDelegate bitmapProvider = this.decoder;
            helper.getClass();
            GifFrameDecoder delegate = new GifFrameDecoder(bitmapProvider, header, byteBuffer, backBufferSize);
            delegate.setBitmapConfig(inBitmapConfig);
            // The frame pointer is advanced by one, wrapping at frameCount, before the first frame
            // is read.
            delegate.framePointer = (delegate.framePointer + 1) % delegate.header.frameCount;
            Bitmap nextFrame = delegate.nextFrame();
            // Returns null when the first frame cannot be decoded.
            if (nextFrame == null) {
                return null;
            }
            com.bumptech.glide.a glideInstance = com.bumptech.glide.a.b(this.appContext);
            GifFrameLoader frameLoader = new GifFrameLoader(glideInstance, delegate, width, height, nextFrame);
            DrawableStateWrapper state = new DrawableStateWrapper(frameLoader, 2);
            ConstantStateDrawable drawable = new ConstantStateDrawable(state);
            return new ResourceFuture(drawable, 0);
        } finally {
            if (Log.isLoggable(TAG, 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
    }
}
