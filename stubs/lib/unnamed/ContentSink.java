/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ContentSink {
    default void b(android.net.Uri uri) {}
    default unnamed.PlayerRequest build() { return null; }
    default int getFlags2() { return 0; }
    default unnamed.DataLoader j(unnamed.AppDataHub dataHub) { return null; }
    default void k(int i) {}
    default void onChanged(Object obj) {}
    default void onError(String str) {}
    default void onSuccess(org.json.JSONObject json) {}
    default void setExtras(android.os.Bundle bundle) {}
    default long skip(long count) { return 0; }
}
