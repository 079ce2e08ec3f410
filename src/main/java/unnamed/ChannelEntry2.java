/*
 * A live channel offered by a plugin: id, name, cached logo, the ref to resolve, its category and
 * the cursor/search it was found through, an inline stream (may be null) and the +18 flag.
 */
package unnamed;

import org.json.JSONObject;

public final class ChannelEntry2 {
    public final String id;
    public final String name;
    public final String logo;
    public final String ref;
    public final String categoryId;
    public final String categoryRef;
    public final String cursor;
    public final String searchQuery;
    public final JSONObject stream;
    public final boolean adult;

    public ChannelEntry2(String id, String name, String logo, String ref, String categoryId, String categoryRef,
                         String cursor, String searchQuery, JSONObject stream, boolean adult) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.ref = ref;
        this.categoryId = categoryId;
        this.categoryRef = categoryRef;
        this.cursor = cursor == null ? "" : cursor;
        this.searchQuery = searchQuery == null ? "" : searchQuery;
        this.stream = stream;
        this.adult = adult;
    }

    /**
     * The saved form of a favorite, with the keys PluginCatalog.parseChannelEntry reads back; logo
     * is the address to store (for a cached logo, its original URL). The stream is not saved.
     */
    public JSONObject toJson(String logo) throws org.json.JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("name", name);
        object.put("logo", logo == null ? "" : logo);
        object.put("ref", ref);
        object.put("categoryId", categoryId);
        object.put("categoryRef", categoryRef);
        object.put("catalogCursor", cursor);
        object.put("searchQuery", searchQuery);
        object.put("adult", adult);
        return object;
    }
}
