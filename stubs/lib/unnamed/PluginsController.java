/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PluginsController {
    public PluginsController() {
    }
    public PluginsActivity activity;
    public java.lang.Object plugin;
    public boolean isActive(Object... args) {
        return false;
    }
    public <R> R reload(Object... args) {
        return null;
    }
    public <R> R setLoading(Object... args) {
        return null;
    }
    public <R> R showMessage(Object... args) {
        return null;
    }
    public static class PluginsActivity {
        public PluginsActivity() {
        }
        public PluginsActivity(Object... args) {
        }
    }
}
