/*
 * The stand-in's side of the MagicStreams play service (K-Drama / Shorts), on the paths that the
 * served magic_config names: magic/bootstrap takes the client's AES key wrapped with this run's
 * RSA key pair (a TEST key generated at start; its public half goes into the served magic_config)
 * and answers a session token; magic/play answers the actions home, catalog, all, detail and
 * episode from data/magic.json, AES/GCM-encrypted with the session's key as {iv, payload}.
 * An unknown session gets HTTP 401; magic/sub/<episode>.vtt is an episode's (Spanish) subtitle.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Magic {
    /** TEST key pair of the stand-in only, made once per run. */
    private static final KeyPair KEYS;
    private static final Map<String, byte[]> SESSIONS = new HashMap<>();
    static final int PAGE_SIZE = 4;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KEYS = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Magic() {}

    /** Puts this run's public key into the configuration's magic_config. */
    static void install(JsonObject config) {
        JsonObject app = config.getAsJsonObject("app_config");
        if (app != null && app.has("magic_config")) {
            app.getAsJsonObject("magic_config").addProperty("rsa_public_key",
                    Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
        }
    }

    /** Forgets every session (clients must bootstrap again). */
    static synchronized void dropSessions() {
        SESSIONS.clear();
    }

    static synchronized Object[] route(BackendServer server, String path, BackendServer.Req r, HttpExchange ex) {
        if (path.equals("magic/bootstrap")) {
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
                byte[] key = rsa.doFinal(Base64.getDecoder().decode(r.p("key")));
                String token = UUID.randomUUID().toString();
                SESSIONS.put(token, key);
                JsonObject data = new JsonObject();
                data.addProperty("session", token);
                return answer(200, envelope(data));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return answer(400, BackendServer.error("bad key"));
            }
        }
        if (path.startsWith("magic/sub/")) {
            return new Object[]{200, "text/vtt", "WEBVTT\n\n00:00.000 --> 00:05.000\n" + path.substring(10).replace(".vtt", "") + "\n"};
        }
        if (!path.equals("magic/play")) return answer(404, BackendServer.error("not found: " + path));
        String token = r.header(ex, "X-Session");
        byte[] key = token == null ? null : SESSIONS.get(token);
        if (key == null) return answer(401, BackendServer.error("no session"));
        JsonObject reply = play(server.magic(), r);
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            JsonObject sealed = new JsonObject();
            sealed.addProperty("iv", Base64.getEncoder().encodeToString(iv));
            sealed.addProperty("payload", Base64.getEncoder().encodeToString(
                    aes.doFinal(reply.toString().replace("{base}", server.root()).getBytes(StandardCharsets.UTF_8))));
            return answer(200, sealed);
        } catch (GeneralSecurityException e) {
            return answer(500, BackendServer.error(e.toString()));
        }
    }

    private static Object[] answer(int code, JsonElement body) {
        return new Object[]{code, "application/json", body.toString()};
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        return o;
    }

    private static JsonObject play(JsonObject data, BackendServer.Req r) {
        switch (r.p("action")) {
            case "home": {
                JsonArray sections = new JsonArray();
                for (JsonElement e : data.getAsJsonObject("sections").getAsJsonArray(r.p("kind"))) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    JsonObject page = page(titles(data, r.p("kind"), BackendServer.s(s, "type"), BackendServer.s(s, "id")), 1, PAGE_SIZE);
                    s.add("items", page.get("items"));
                    s.add("page", page.get("page"));
                    s.add("pages", page.get("pages"));
                    s.add("limit", page.get("limit"));
                    sections.add(s);
                }
                JsonObject home = new JsonObject();
                home.add("sections", sections);
                home.addProperty("section_count", sections.size());
                home.addProperty("limit_per_category", PAGE_SIZE);
                return envelope(home);
            }
            case "catalog":
                return envelope(page(titles(data, r.p("kind"), r.p("type"), r.p("id")), r.page(), limit(r)));
            case "all": {
                List<JsonObject> all = titles(data, "", "all", "all");
                all.removeIf(t -> !BackendServer.s(t, "title").toLowerCase().contains(r.p("query").toLowerCase()));
                return envelope(page(all, r.page(), limit(r)));
            }
            case "detail": {
                JsonObject title = find(data, r.p("id"));
                if (title == null) return failure("Título no encontrado.");
                JsonObject detail = new JsonObject();
                detail.add("item", card(title));
                JsonArray episodes = episodes(title);
                detail.add("episodes", episodes);
                detail.addProperty("episode_count", episodes.size());
                detail.add("seasons", new JsonArray());
                return envelope(detail);
            }
            case "episode": {
                JsonObject title = find(data, r.p("content_id"));
                if (title != null) {
                    for (JsonElement e : episodes(title)) {
                        JsonObject episode = e.getAsJsonObject();
                        if (!BackendServer.s(episode, "id").equals(r.p("id"))) continue;
                        JsonObject stream = new JsonObject();
                        stream.addProperty("url", "{base}/media/magic/" + BackendServer.s(episode, "id") + ".m3u8");
                        stream.addProperty("mime_type", "application/x-mpegURL");
                        JsonArray subtitles = new JsonArray();
                        JsonObject es = new JsonObject();
                        es.addProperty("id", "es");
                        es.addProperty("language", "es");
                        es.addProperty("label", "Español");
                        es.addProperty("url", "{base}/magic/sub/" + BackendServer.s(episode, "id") + ".vtt");
                        subtitles.add(es);
                        stream.add("subtitles", subtitles);
                        episode.add("stream", stream);
                        JsonObject out = new JsonObject();
                        out.add("item", episode);
                        out.addProperty("content_id", BackendServer.s(title, "id"));
                        return envelope(out);
                    }
                }
                return failure("Episodio no encontrado.");
            }
            default:
                return failure("Acción desconocida.");
        }
    }

    private static int limit(BackendServer.Req r) {
        try {
            return Math.max(1, Math.min(50, Integer.parseInt(r.p("limit"))));
        } catch (NumberFormatException e) {
            return PAGE_SIZE;
        }
    }

    /** Titles of a catalogue ("kdrama", "short"; "" = both) in a section (genre id, or all). */
    private static List<JsonObject> titles(JsonObject data, String kind, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : BackendServer.list(data, "titles")) {
            if (!kind.isEmpty() && !kind.equals(BackendServer.s(t, "type"))) continue;
            if (type.equals("genre") && !BackendServer.has(t, "genres", id)) continue;
            out.add(t);
        }
        return out;
    }

    private static JsonObject find(JsonObject data, String id) {
        for (JsonObject t : BackendServer.list(data, "titles")) if (BackendServer.s(t, "id").equals(id)) return t;
        return null;
    }

    /** The card of a title: the title less its genres and its episode count filled in. */
    private static JsonObject card(JsonObject title) {
        JsonObject card = title.deepCopy();
        card.remove("genres");
        card.remove("episodes");
        card.addProperty("episode_count", title.get("episodes").getAsInt());
        return card;
    }

    /** The episodes 1..n of a title: id "<title>-<n>", its poster as thumbnail. */
    private static JsonArray episodes(JsonObject title) {
        JsonArray out = new JsonArray();
        for (int n = 1; n <= title.get("episodes").getAsInt(); n++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", BackendServer.s(title, "id") + "-" + n);
            e.addProperty("episode_number", n);
            e.addProperty("title", BackendServer.s(title, "title") + " " + n);
            e.addProperty("thumbnail_url", BackendServer.s(title, "poster_url"));
            out.add(e);
        }
        return out;
    }

    private static JsonObject page(List<JsonObject> titles, int page, int limit) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(titles.size(), page * limit); i++) items.add(card(titles.get(i)));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("page", page);
        o.addProperty("limit", limit);
        o.addProperty("total", titles.size());
        o.addProperty("pages", (titles.size() + limit - 1) / limit);
        return o;
    }
}
