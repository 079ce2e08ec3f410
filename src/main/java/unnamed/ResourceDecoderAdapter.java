package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decoder that wraps a {@link ByteBuffer} or a {@link ParcelFileDescriptor} source, depending on the mode,
 * and delegates the decoding to a {@link StreamBitmapDecoder}.
 */
public final class ResourceDecoderAdapter implements ResourceDecoder {

    /**
     * 0 selects ByteBuffer sources; any other value selects ParcelFileDescriptor sources.
     */
    public final int mode;

    public final StreamBitmapDecoder decoder;

    /**
     * Creates the adapter.
     *
     * @param decoder the {@link StreamBitmapDecoder} that does the decoding.
     * @param switchingField 0 for {@link ByteBuffer} sources, anything else for {@link ParcelFileDescriptor} sources.
     */
    public ResourceDecoderAdapter( StreamBitmapDecoder decoder, int switchingField) {
        this.mode = switchingField;
        this.decoder = decoder;
    }

    /**
     * Accepts every source of the mode's type.
     *
     * @param source the source to check.
     * @param options decoding options.
     *
     * @return always true.
     */
    @Override
    public final boolean canHandle( Object source, DecodeOptions options) {
        // The cast throws ClassCastException when the source does not match the mode; otherwise
        // the result is always true.
        switch (mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                return decoder.getClass() != null;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
                return decoder.getClass() != null;        
    }
    }

    /**
     * Wraps the source in a {@link CodecHandle} and passes it to
     * {@link StreamBitmapDecoder#decode(CodecHandle, int, int, DecodeOptions, MultiFormatHelper)}.
     *
     * @param source the source to decode.
     * @param pixels first size argument passed on to the decoder.
     * @param ints second size argument passed on to the decoder.
     * @param options decoding options.
     *
     * @return the decoded resource.
     *
     * @throws IOException thrown when the decoder does.
     */
    @Override
    public final DecodedResource decode( Object source, int pixels, int ints, DecodeOptions options) throws IOException {

        // The mode fixed at construction picks the source type; a source of the other type fails
        // the cast.
        switch (mode) {
            case 0: {
                ByteBuffer byteBuffer = (ByteBuffer) source;

                final int version = ApiConstants.version;

                // The buffer is wrapped in a ByteBufferReader, while the descriptor branch hands
                // its source to CodecHandle directly.
                ByteBufferReader reader = new ByteBufferReader(byteBuffer);

                MultiFormatHelper parsers = StreamBitmapDecoder.defaultHelper;

                StreamBitmapDecoder _this = decoder;

                ArrayList parsersList = _this.parserList;

                ArrayPool byteArrayPool = _this.arrayPool;

                // Both branches build the handle from the decoder's own parser list and array
                // pool, so decoding uses the decoder's pool.
                CodecHandle capsule = new CodecHandle(reader, parsersList, byteArrayPool);

                // Both size arguments are passed through unchanged, together with the shared
                // default helper.
                DecodedResource bitmapReference = _this.decode(capsule, pixels, ints, options, parsers);

                return bitmapReference;
            }
            default: {
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;

                StreamBitmapDecoder _this = decoder;

                ArrayList parsersSecondList = _this.parserList;

                ArrayPool secondByteArrayPool = _this.arrayPool;

                CodecHandle secondCapsule = new CodecHandle(parcelFileDescriptor, parsersSecondList, secondByteArrayPool);

                MultiFormatHelper secondParsers = StreamBitmapDecoder.defaultHelper;

                DecodedResource secondBitmapReference = _this.decode(secondCapsule, pixels, ints, options, secondParsers);

                return secondBitmapReference;
            }
        }
    }
}
