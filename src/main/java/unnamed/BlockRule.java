package unnamed;

// One remote ad-block rule of VideoPlayerActivity: a URL substring, its action ("block") and optional path parts.
public final class BlockRule {
    public final Object pattern;
    public final Object action;
    public final Object paths;
    /** Chat sync requests reuse this holder: the repository, the caller's callback and the conversation target. */
    public Object service;
    public Object callback;
    public Object conversation;

    public BlockRule(String pattern, String action, String[] paths) {
        this.pattern = pattern;
        this.action = action;
        this.paths = paths == null ? new String[0] : paths;
    }
}
