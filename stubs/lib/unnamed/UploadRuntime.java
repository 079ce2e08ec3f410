/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UploadRuntime {
    public UploadRuntime() {
    }
    public static unnamed.UploadRuntime.Uploader uploader;
    public static unnamed.UploadRuntime getInstance(Object... args) {
        return null;
    }
    public static class Uploader {
        public Uploader() {
        }
        public Uploader(Object... args) {
        }
        public <R> R schedule(Object... args) {
            return null;
        }
    }
}
