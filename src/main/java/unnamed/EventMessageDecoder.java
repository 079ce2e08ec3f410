/*
 * Decodes one event-message payload from the buffer's backing array, up to its limit, into a
 * Metadata with a single EventMessage entry. It reads in fixed order: the scheme id URI and value
 * as null-terminated strings, then the duration and id as longs, then all remaining bytes as
 * message data.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends FloatProperty {

    @Override
    public final Metadata decode(MetadataSampleBuffer mpegDashMediaChunk, ByteBuffer byteBuffer) {
        DecoderInputSample sample = new DecoderInputSample(byteBuffer.array(), byteBuffer.limit());
        String schemeIdUri = sample.readNullTerminatedString();
        schemeIdUri.getClass();
        String value = sample.readNullTerminatedString();
        value.getClass();
        long durationMs = sample.readLong();
        long id = sample.readLong();
        byte[] messageData = Arrays.copyOfRange(sample.data, sample.position, sample.limit);
        return new Metadata(new Metadata.Entry[]{new EventMessage(schemeIdUri, value, durationMs, id, messageData)});
    }
}
