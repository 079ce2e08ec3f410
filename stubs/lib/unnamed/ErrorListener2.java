/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface ErrorListener2 {
    default void onError2(com.androidnetworking.error.ANError error) {}
    default void onQualitiesReceived(org.json.JSONObject response) {}
    default void loadLinkPage(java.lang.String url) {}
}
