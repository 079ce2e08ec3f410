/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CreatorChatRepository {
    public CreatorChatRepository() {
    }
    public <R> R cacheConversation(Object... args) {
        return null;
    }
    public <R> R describeError(Object... args) {
        return null;
    }
    public static <R> R logFailure(Object... args) {
        return null;
    }
    public static <R> R messageOrDefault(Object... args) {
        return null;
    }
    public <R> R toConversation(Object... args) {
        return null;
    }
}
