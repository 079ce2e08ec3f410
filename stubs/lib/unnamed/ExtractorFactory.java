/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ExtractorFactory {
    default void accept(java.lang.Object obj) {}
    default java.lang.Object apply(java.lang.Object obj) { return null; }
    default org.mozilla.javascript.typedarrays.NativeTypedArrayView construct(org.mozilla.javascript.typedarrays.NativeArrayBuffer nativeArrayBuffer, int offset, int length) { return null; }
    default unnamed.Extractor[] createExtractors() { return null; }
    default org.mozilla.javascript.typedarrays.NativeTypedArrayView realThis(org.mozilla.javascript.Scriptable scriptable) { return null; }
}
