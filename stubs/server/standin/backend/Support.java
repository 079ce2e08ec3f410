/*
 * Backend stand-in, creators and support part: creator payment settings and lookup,
 * notification receipts, the FAQ, FAQ suggestions, tickets and the support chat (open, send,
 * history, poll after a cursor, close). Every answer is the envelope
 * {success, message, data}; a refused request answers HTTP 400 with success false.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class Support {
    private Support() {
    }

    static Object[] route(BackendServer server, String path, BackendServer.Req r) {
        JsonObject acc = server.accounts();
        switch (path) {
            case "creators/settings": {
                JsonObject d = new JsonObject();
                d.add("settings", acc.get("creator_settings"));
                return ok("Configuracion lista.", d);
            }
            case "creators/list": {
                JsonArray items = new JsonArray();
                for (JsonObject c : BackendServer.list(acc, "creators")) {
                    if (BackendServer.s(c, "owner_username").toLowerCase(Locale.ROOT).contains(r.p("search").toLowerCase(Locale.ROOT))
                            && (r.p("status").isEmpty() || r.p("status").equals(BackendServer.s(c, "status")))) items.add(c);
                }
                return ok("", list(items));
            }
            case "creators/upsert": return upsert(acc, r);
            case "creators/video/save": {
                // A registered video waits for review; its views and earnings come later.
                if (r.p("title").isEmpty() || r.p("video_link").isEmpty()) return fail("Completa el titulo y el enlace del video");
                JsonObject v = new JsonObject();
                v.addProperty("id", "v" + (acc.getAsJsonArray("creator_videos").size() + 1));
                for (String k : new String[]{"creator_id", "title", "video_link", "platform", "published_at", "notes"}) v.addProperty(k, r.p(k));
                v.addProperty("status", "pending");
                acc.getAsJsonArray("creator_videos").add(v);
                return ok("Video registrado", v);
            }
            case "creators/video": {
                for (JsonObject v : BackendServer.list(acc, "creator_videos")) {
                    if (!BackendServer.s(v, "id").equals(r.p("video_id"))) continue;
                    // Answered under the names of the app's earnings record (CreatorEarning).
                    JsonObject e = new JsonObject();
                    String[][] names = {{"id", "earning_id"}, {"creator_id", "creator_id"}, {"title", "video_title"}, {"video_link", "video_link"},
                            {"published_at", "video_date"}, {"views", "views_count"}, {"earnings", "manual_earnings_usd"}, {"status", "validation_status"}, {"notes", "notes"}};
                    for (String[] n : names) if (v.has(n[0])) e.add(n[1], v.get(n[0]));
                    return ok("", e);
                }
                return fail("Video no encontrado");
            }
            case "creators/notifications/ack": {
                if (r.p("notification_id").isEmpty()) return fail("Falta la notificacion");
                if (!acc.has("acknowledged")) acc.add("acknowledged", new JsonArray());
                acc.getAsJsonArray("acknowledged").add(r.body);
                return ok("Notificacion confirmada", new JsonObject());
            }
            case "support/faq": {
                JsonArray items = new JsonArray();
                String q = r.p("query").toLowerCase(Locale.ROOT);
                for (JsonObject f : BackendServer.list(acc, "faq")) {
                    String text = (BackendServer.s(f, "question") + " " + BackendServer.s(f, "answer")).toLowerCase(Locale.ROOT);
                    if ((r.p("audience").isEmpty() || r.p("audience").equals(BackendServer.s(f, "audience"))) && text.contains(q)) items.add(f);
                }
                return ok("Preguntas frecuentes listas.", list(items));
            }
            case "support/faq/suggest": {
                if (r.p("question").isEmpty() && r.p("details").isEmpty()) return fail("Escribe tu pregunta");
                if (!acc.has("faq_suggestions")) acc.add("faq_suggestions", new JsonArray());
                acc.getAsJsonArray("faq_suggestions").add(r.body);
                return ok("Gracias, revisaremos tu sugerencia.", new JsonObject());
            }
            case "support/tickets": {
                JsonArray items = new JsonArray();
                for (JsonObject t : BackendServer.list(acc, "tickets")) {
                    if (BackendServer.s(t, "user_key").equals(r.p("user_key"))
                            && (r.p("status").isEmpty() || r.p("status").equals(BackendServer.s(t, "status")))) items.add(summary(t));
                }
                return ok("", list(items));
            }
            case "support/chat/open": return open(acc, r);
            case "support/message": {
                JsonObject t = ticket(acc, r.p("ticket_id"), r.p("reply_token"));
                if (t == null) return fail("Chat no encontrado");
                if ("closed".equals(BackendServer.s(t, "status"))) return fail("El chat esta cerrado");
                if (r.p("message").isEmpty()) return fail("Escribe tu mensaje");
                add(t, "user", r.p("message"));
                t.addProperty("status", "pending_admin");
                return ok("Mensaje enviado", conversation(t, 0));
            }
            case "support/chat/history":
            case "support/chat/poll": {
                JsonObject t = ticket(acc, r.p("chat_id"), r.p("reply_token"));
                if (t == null) return fail("Chat no encontrado");
                int cursor = 0;
                try {
                    cursor = path.endsWith("poll") ? Integer.parseInt(r.p("cursor")) : 0;
                } catch (NumberFormatException ignored) {
                    // no cursor: every message
                }
                return ok("Chat sincronizado.", conversation(t, cursor));
            }
            case "support/chat/close": {
                JsonObject t = ticket(acc, r.p("chat_id"), r.p("reply_token"));
                if (t == null) return fail("Chat no encontrado");
                t.addProperty("status", "closed");
                return ok("Chat cerrado", conversation(t, 0));
            }
            default: return new Object[]{404, "application/json", BackendServer.error("not found: " + path).toString()};
        }
    }

    /** Creates or updates a creator profile by owner username; a new one waits for review. */
    private static Object[] upsert(JsonObject acc, BackendServer.Req r) {
        String owner = r.p("owner_username").toLowerCase(Locale.ROOT);
        if (owner.isEmpty() || r.p("platform_profile_link").isEmpty()) return fail("Completa tu usuario y el enlace de tu perfil");
        JsonObject found = null;
        for (JsonObject c : BackendServer.list(acc, "creators")) {
            if (BackendServer.s(c, "owner_username").equals(owner) || (!r.p("creator_id").isEmpty() && BackendServer.s(c, "creator_id").equals(r.p("creator_id")))) found = c;
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("creator_id", "c" + (acc.getAsJsonArray("creators").size() + 1));
            found.addProperty("status", "pending");
            acc.getAsJsonArray("creators").add(found);
        }
        for (String k : new String[]{"creator_name", "platform", "platform_profile_link", "payment_method", "wallet_address",
                "payment_notes", "notes", "account_ownership_video_link"}) {
            if (!r.p(k).isEmpty()) found.addProperty(k, r.p(k));
        }
        found.addProperty("owner_username", owner);
        // With "creator_upsert_answers_profile": false in the accounts data it only acknowledges the save (no data, so no id).
        boolean answersProfile = !acc.has("creator_upsert_answers_profile") || acc.get("creator_upsert_answers_profile").getAsBoolean();
        return ok("Perfil de creador guardado", answersProfile ? found : null);
    }

    private static Object[] ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.add("data", data);
        return new Object[]{200, "application/json", o.toString()};
    }

    private static Object[] fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return new Object[]{400, "application/json", o.toString()};
    }

    private static JsonObject list(JsonArray items) {
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("total", items.size());
        return d;
    }

    /** A ticket by id or code, when the reply token matches. */
    private static JsonObject ticket(JsonObject acc, String id, String token) {
        for (JsonObject t : BackendServer.list(acc, "tickets")) {
            if ((BackendServer.s(t, "id").equals(id) || BackendServer.s(t, "code").equals(id)) && BackendServer.s(t, "reply_token").equals(token)) return t;
        }
        return null;
    }

    private static JsonObject summary(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("messages");
        o.addProperty("message_count", t.getAsJsonArray("messages").size());
        return o;
    }

    private static void add(JsonObject t, String sender, String text) {
        JsonArray msgs = t.getAsJsonArray("messages");
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(msgs.size() + 1));
        m.addProperty("sender", sender);
        m.addProperty("text", text);
        m.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        msgs.add(m);
    }

    /** The ticket with its messages after the cursor (a message count) and the new cursor. */
    private static JsonObject conversation(JsonObject t, int cursor) {
        JsonArray msgs = t.getAsJsonArray("messages");
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, cursor); i < msgs.size(); i++) out.add(msgs.get(i));
        JsonObject d = new JsonObject();
        d.add("ticket", summary(t));
        d.add("messages", out);
        d.addProperty("cursor", String.valueOf(msgs.size()));
        return d;
    }

    private static Object[] open(JsonObject acc, BackendServer.Req r) {
        if (r.p("user_key").isEmpty()) return fail("Sesion no valida");
        if (r.p("message").isEmpty()) return fail("Escribe tu mensaje");
        JsonArray tickets = acc.getAsJsonArray("tickets");
        int n = tickets.size() + 1;
        JsonObject t = new JsonObject();
        t.addProperty("id", "t" + n);
        t.addProperty("code", String.format(Locale.ROOT, "TCK-%04d", n));
        t.addProperty("user_key", r.p("user_key"));
        t.addProperty("subject", r.p("subject"));
        t.addProperty("status", "pending_admin");
        t.addProperty("reply_token", "rt-t" + n + "-" + Long.toHexString(System.nanoTime()));
        t.addProperty("audience", r.p("audience"));
        t.add("messages", new JsonArray());
        add(t, "user", r.p("message"));
        add(t, "admin", "Recibimos tu mensaje. Un miembro del equipo te respondera aqui.");
        tickets.add(t);
        JsonObject d = conversation(t, 0);
        d.add("reply_token", t.get("reply_token"));
        return ok("Chat abierto", d);
    }
}
