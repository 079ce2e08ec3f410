/*
 * Firebase ObjectEncoder that writes a LogEventDropped as two fields, its dropped-event count and
 * its reason, each tagged with a protobuf field number through ProtobufFieldHelper.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogEventDroppedEncoder implements ObjectEncoder {
    /**
     * Field numbers 1 and 3 are part of the encoded form, so changing either changes what a reader
     * of the output decodes.
     */
    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR = ProtobufFieldHelper.withTag(1, FieldDescriptor.builder("eventsDroppedCount"));
    public static final FieldDescriptor REASON_DESCRIPTOR = ProtobufFieldHelper.withTag(3, FieldDescriptor.builder("reason"));
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts throw ClassCastException for any other payload or context type; the encoder
        // keeps no state, so the single INSTANCE serves every call.
        LogEventDropped logEventDropped = (LogEventDropped) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(EVENTS_DROPPED_COUNT_DESCRIPTOR, logEventDropped.eventsDroppedCount);
        objectEncoderContext.add(REASON_DESCRIPTOR, logEventDropped.reason);
    }
}
