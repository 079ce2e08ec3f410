/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class QpResult {
    public QpResult() {
    }
    public <R> R getMessages(Object... args) {
        return null;
    }
    public <R> R getState(Object... args) {
        return null;
    }
    public <R> R getTicket(Object... args) {
        return null;
    }
    public <R> R setHasNewMessages(Object... args) {
        return null;
    }
    public <R> R setLastMessageId(Object... args) {
        return null;
    }
    public <R> R setMessages(Object... args) {
        return null;
    }
    public <R> R setServerTime(Object... args) {
        return null;
    }
    public <R> R setState(Object... args) {
        return null;
    }
    public <R> R setTicket(Object... args) {
        return null;
    }
}
