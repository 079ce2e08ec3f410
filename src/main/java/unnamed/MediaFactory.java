/*
 * Bundles many single-method factory and callback interfaces from ExoPlayer, Rhino typed arrays
 * and Firebase messaging into one class, so one instance can fill whichever role a caller needs.
 * The final kind field, set at construction, picks the branch in the four switching methods: ID3
 * frame filtering, Bundle restoration, typed-array unwrapping and typed-array construction. The
 * other methods ignore kind and either hand their arguments to a library factory or do a fixed
 * cast-and-convert step. No state changes after construction, so calls need no particular order.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeFloat32Array;
import org.mozilla.javascript.typedarrays.NativeFloat64Array;
import org.mozilla.javascript.typedarrays.NativeInt16Array;
import org.mozilla.javascript.typedarrays.NativeInt32Array;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

public final class MediaFactory implements CodecRanker, Bundleable.Creator, ChunkExtractor.Factory, ProgressiveMediaExtractor.Factory, HlsExtractorFactory, ByteEncoder, Converter, Id3Decoder.FramePredicate, ExtractorProvider, NativeTypedArrayView.TypedArrayConstructable, NativeTypedArrayView.RealThis {

    /**
     * Selects the branch in each switching method; a value that matches no case takes that
     * switch's default branch rather than failing.
     */
    public final int kind;

    public MediaFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) {
        // Ignores kind and passes every argument unchanged to the MediaParser-backed HLS chunk
        // extractor factory.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public MediaStreamExtractor[] createExtractors() {
        // Builds a new one-element array and a new extractor on every call, so separate calls
        // never share an extractor instance.
        return new MediaStreamExtractor[]{new ContainerExtractor(ParserFactories.DEFAULT, 16)};
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // For kind 15, when i equals 2 the last character i5 is not compared, so i2 to i4 of 67,
        // 79, 77 or of 77, 76, 76 are enough on their own; for any other i, all four values must
        // match.
        switch (this.kind) {
            case 15:
                // Accepts COMM frames and MLLT frames
                return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
            default:
                // Every kind other than 15 defers to the Mp3Extractor frame predicate.
                return Mp3Extractor.b(i, i2, i3, i4, i5);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 1 through 9 restore MediaItem, its nested configurations or a StreamKey; any other
        // kind, including 0 and 15, restores MediaMetadata.
        switch (this.kind) {
            case 1:
                return MediaItem.a(bundle);
            case 2:
                return MediaItem.AdsConfiguration.a(bundle);
            case 3:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 4:
                return MediaItem.DrmConfiguration.a(bundle);
            case 5:
                return MediaItem.LiveConfiguration.a(bundle);
            case 6:
                return MediaItem.LocalConfiguration.a(bundle);
            case 7:
                return StreamKey.fromBundle(bundle);
            case 8:
                return MediaItem.RequestMetadata.a(bundle);
            case 9:
                return MediaItem.SubtitleConfiguration.a(bundle);
            default:
                return MediaMetadata.a(bundle);
        }
    }

    @Override
    public int getScore(Object obj) {
        // Scores 1 for codec names beginning with the OMX.google prefix and 0 otherwise; an
        // argument that is not a CodecInfo throws ClassCastException.
        return ((CodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public NativeTypedArrayView realThis(Scriptable scriptable) {
        // Unwrapping uses odd kinds 23, 25 and 27, while construction uses even kinds 22, 24 and
        // 26, so a given kind picks a matching type in only one of the two methods; for example,
        // kind 25 unwraps to Float64 here but constructs Int32 below.
        switch (this.kind) {
            case 23:
                return NativeFloat32Array.vv(scriptable);
            case 25:
                return NativeFloat64Array.vv(scriptable);
            case 27:
                return NativeInt16Array.xx(scriptable);
            default:
                return NativeInt32Array.vv(scriptable);
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Hands every argument to the MediaParser chunk extractor factory; kind has no effect.
        return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override
    public Object apply(Object obj) {
        // Serializes the event extension to its byte array; the cast throws if the argument is not
        // a MessagingClientEventExtension.
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override
    public NativeTypedArrayView construct(NativeArrayBuffer nativeArrayBuffer, int i, int i2) {
        // Kind 24 yields a Float64 view built from the buffer and both ints unchanged; any kind
        // not listed, including the odd unwrapping kinds, gets an Int32 view.
        switch (this.kind) {
            case 22:
                return new NativeFloat32Array(nativeArrayBuffer, i, i2);
            case 24:
                return new NativeFloat64Array(nativeArrayBuffer, i, i2);
            case 26:
                return new NativeInt16Array(nativeArrayBuffer, i, i2);
            default:
                return new NativeInt32Array(nativeArrayBuffer, i, i2);
        }
    }
}
