/*
 * Firebase ObjectEncoder that writes the storageMetrics value of a GlobalMetricsData as one field
 * named "storageMetrics", tagged as proto field 1. The shared INSTANCE holds no state. encode
 * casts its arguments, so obj must be a GlobalMetricsData and context an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {
  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

  public static final FieldDescriptor storageMetricsField =
      ProtoFieldDescriptors.withTag(1, FieldDescriptor.builder("storageMetrics"));

  @Override
  public final void encode(Object obj, Object context) throws IOException{
    GlobalMetricsData metrics = (GlobalMetricsData) obj;
    ObjectEncoderContext encoderContext = ((ObjectEncoderContext) context);
    encoderContext.add(storageMetricsField, metrics.storageMetrics);
  }
}
