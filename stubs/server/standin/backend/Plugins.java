/*
 * Backend stand-in, plugin part: v100/plugins lists one client-side plugin whose code
 * (plugins/standin-movies.js, plain JavaScript for the app's Rhino runtime) searches the films of
 * data/content.json by title and resolves each to its stand-in HLS stream, and lists the live
 * channels of data/live.json by category or search. The revision is the SHA-256 of the served
 * code, as the app checks.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class Plugins {
    static final String ID = "5a1d0c0de0000000000000000000cafe";

    private Plugins() {
    }

    /** The plugin's code for the server's films, with the stand-in's address in its stream URLs. */
    static String code(BackendServer server) {
        JsonArray titles = new JsonArray();
        for (JsonObject v : BackendServer.list(server.content(), "videos")) {
            if (!BackendServer.s(v, "is_tvseries").equals("0")) continue;
            JsonObject t = new JsonObject();
            t.addProperty("kind", "movie");
            t.add("title", v.get("title"));
            t.addProperty("year", Integer.parseInt(BackendServer.s(v, "release").substring(0, 4)));
            JsonObject ids = new JsonObject();
            ids.add("tmdb", v.get("tmdb_id"));
            ids.add("imdb", v.get("imdb_id"));
            t.add("ids", ids);
            t.add("ref", v.get("videos_id"));
            titles.add(t);
        }
        JsonArray categories = new JsonArray();
        for (JsonObject c : BackendServer.list(server.live(), "categories")) {
            JsonObject o = new JsonObject();
            o.add("id", c.get("category_id"));
            o.add("title", c.get("category_name"));
            categories.add(o);
        }
        JsonArray channels = new JsonArray();
        for (JsonObject ch : BackendServer.list(server.live(), "channels")) {
            JsonObject o = new JsonObject();
            o.add("id", ch.get("live_tv_id"));
            o.add("name", ch.get("tv_name"));
            o.add("categoryId", ch.get("category_id"));
            JsonObject stream = new JsonObject();
            stream.addProperty("url", BackendServer.s(ch, "stream_url").replace("{base}", server.root()));
            o.add("stream", stream);
            channels.add(o);
        }
        return "var TITLES = " + titles + ";\n"
                + "var CATEGORIES = " + categories + ";\n"
                + "var CHANNELS = " + channels + ";\n"
                + "function search(query) {\n"
                + "  var q = String(query.title).toLowerCase(), out = [];\n"
                + "  for (var i = 0; i < TITLES.length; i++) {\n"
                + "    if (TITLES[i].kind === query.type && TITLES[i].title.toLowerCase().indexOf(q) >= 0) out.push(TITLES[i]);\n"
                + "  }\n"
                + "  return out;\n"
                + "}\n"
                + "function liveCategories() {\n"
                + "  return CATEGORIES;\n"
                + "}\n"
                + "function liveChannels(page) {\n"
                + "  var out = [];\n"
                + "  for (var i = 0; i < CHANNELS.length; i++) if (CHANNELS[i].categoryId === page.ref) out.push(CHANNELS[i]);\n"
                + "  return {items: out, next: null};\n"
                + "}\n"
                + "function liveSearch(page) {\n"
                + "  var q = String(page.query).toLowerCase(), out = [];\n"
                + "  for (var i = 0; i < CHANNELS.length; i++) if (CHANNELS[i].name.toLowerCase().indexOf(q) >= 0) out.push(CHANNELS[i]);\n"
                + "  return {items: out, next: null};\n"
                + "}\n"
                + "function resolve(ref) {\n"
                + "  return {url: '" + server.root() + "/media/' + ref + '/index.m3u8'};\n"
                + "}\n";
    }

    /** v100/plugins: the catalogue contract (schema 1, client execution) with the one plugin. */
    static JsonObject catalog(BackendServer server) {
        JsonObject o = new JsonObject();
        o.addProperty("schema_version", 1);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("execution", "client");
        cfg.addProperty("api_auth_required", false);
        cfg.addProperty("cache_ttl", 300);
        o.add("config", cfg);
        JsonObject item = new JsonObject();
        item.addProperty("id", ID);
        item.addProperty("revision", sha256(code(server)));
        item.addProperty("label", "Stand-in Films");
        JsonObject manifest = new JsonObject();
        manifest.addProperty("name", "Stand-in Films");
        manifest.addProperty("version", "1.0");
        manifest.addProperty("apiVersion", 6);
        JsonArray caps = new JsonArray();
        caps.add("search");
        caps.add("resolve");
        caps.add("channels");
        manifest.add("capabilities", caps);
        item.add("manifest", manifest);
        JsonObject source = new JsonObject();
        source.addProperty("url", server.root() + "/plugins/standin-movies.js");
        source.addProperty("identity", "standin");
        item.add("source", source);
        JsonArray placements = new JsonArray();
        placements.add("movies");
        placements.add("live");
        item.add("placements", placements);
        JsonObject activation = new JsonObject();
        activation.addProperty("mode", "default_enabled");
        activation.addProperty("enabled_by_default", true);
        activation.addProperty("user_can_toggle", true);
        item.add("activation", activation);
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("items", items);
        return o;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
