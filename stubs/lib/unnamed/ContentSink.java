/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ContentSink {
    default void b(android.net.Uri uri) {}
    default unnamed.PlayerRequest build() { return null; }
    default void cancelPendingCallbacks(unnamed.ScheduleToken token, android.view.MenuItem menuItem) {}
    default android.content.ClipData getClip2() { return null; }
    default android.view.ContentInfo getContentInfo() { return null; }
    default int getFlags2() { return 0; }
    default int getSource() { return 0; }
    default unnamed.DataLoader j(unnamed.AppDataHub dataHub) { return null; }
    default void k(int i) {}
    default void onChanged(java.lang.Object obj) {}
    default void onError(java.lang.String str) {}
    default void onSuccess(org.json.JSONObject json) {}
    default int readUnsignedShort() { return 0; }
    default void scheduleNext(unnamed.ScheduleToken token, unnamed.ScheduleAction action) {}
    default void setExtras(android.os.Bundle bundle) {}
    default long skip(long count) { return 0; }
}
