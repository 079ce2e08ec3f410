/*
 * One live category a plugin offers: its id, title and the ref passed back when paging it.
 */
package unnamed;

public final class PluginCategory {
    public final String id;
    public final String title;
    public final String ref;

    public PluginCategory(String id, String title, String ref) {
        this.id = id;
        this.title = title;
        this.ref = ref;
    }
}
