/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ValueMapper {
    default java.lang.Class getDataClass() { return null; }
    default java.lang.Object apply(java.lang.Object obj) { return null; }
    default boolean isEnabled() { return false; }
    default byte[] copyRange(int i, int i2, byte[] bArr) { return null; }
    default boolean supportsFormat(androidx.media3.common.b bVar) { return false; }
    default java.lang.Object openFileDescriptor(java.io.File file) throws java.io.FileNotFoundException { return null; }
    default int readData(unnamed.FormatReader formatReader, unnamed.DecoderInputBuffer decoderInputBuffer, int i) { return 0; }
    default boolean isReady() { return false; }
    default void reset() {}
    default void releaseBitmap(unnamed.ResourceContext resourceContext, android.graphics.Bitmap bitmap) {}
    default void maybeThrowError() {}
    default boolean encodeToFile(java.lang.Object obj, java.io.File file, unnamed.Options options) { return false; }
    default int skipData(long j) { return 0; }
    default java.lang.Object deserialize(byte[] bArr) { return null; }
}
