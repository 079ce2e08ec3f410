/*
 * Backend stand-in, accounts part: login, sign-up and password reset against the users of
 * data/accounts.json, favourites per user, comment replies, plans, subscription status and
 * history, and activation codes. Changes live in memory until BackendServer.reset().
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;

/**
 * Routes each accounts path to a handler that reads and changes the accounts JsonObject from
 * server.accounts(), and wraps the result as a status, content type and body triple. Most handlers
 * find users through user(), by id or e-mail. Subscription state is not stored: it is derived by
 * comparing each expire_date with today's date. Activation codes extend the latest running
 * subscription through status(). The TV login steps tvLoginCode, tvVerifyCode and tvLoginStatus
 * share a tv_codes map from each code to JsonNull or a user id. Handler errors go out as
 * BackendServer.error bodies with status 200; only an unknown path gets 404.
 */
final class Accounts {
    private Accounts() {
    }

    /**
     * favourites treats r.page() as 1-based; update_profile gets the whole request because it
     * reads several optional fields.
     */
    static Object[] route(BackendServer server, String path, BackendServer.Req r) {
        JsonObject acc = server.accounts();
        switch (path) {
            case "login": return ok(login(acc, r.p("email"), r.p("password")));
            case "signup": return ok(signUp(acc, r.p("email"), r.p("password"), r.p("name")));
            case "password_reset": return ok(resetPassword(acc, r.p("email")));
            case "favorite": return ok(favourites(server, acc, r.p("user_id"), r.page()));
            case "all_replay": return ok(replies(acc, r.p("id")));
            case "add_replay": return ok(addReply(acc, r.p("comments_id"), r.p("user_id"), r.p("comment")));
            // acc.get gives null if packages is missing, and Gson's add then stores JsonNull under
            // package.
            case "all_package": {
                JsonObject o = new JsonObject();
                o.add("package", acc.get("packages"));
                return ok(o);
            }
            // An unknown id makes user() return null, which status and history treat as a user
            // with no subscriptions.
            case "check_user_subscription_status": return ok(status(acc, user(acc, r.p("user_id"))));
            case "subscription_history": return ok(history(acc, user(acc, r.p("user_id"))));
            case "activate_code": return ok(activate(acc, r.p("user_id"), r.p("code")));
            case "update_profile": return ok(updateProfile(acc, r));
            case "deactivate_account": return ok(deactivate(acc, r.p("id")));
            case "tv_login_code": return ok(tvLoginCode(acc));
            case "tv_verify_code": return ok(tvVerifyCode(acc, r.p("code"), r.p("user_id")));
            case "tv_login_status": return ok(tvLoginStatus(acc, r.p("code")));
            default: return new Object[]{404, "application/json", BackendServer.error("not found: " + path).toString()};
        }
    }

    /**
     * Error objects pass through here too, so a client must read the body's status field rather
     * than the HTTP code.
     */
    private static Object[] ok(JsonElement e) {
        return new Object[]{200, "application/json", e.toString()};
    }

    /** A user by id or e-mail address. */
    static JsonObject user(JsonObject acc, String key) {
        // The id is matched exactly and the e-mail without regard to case, and the first match in
        // list order wins; an empty key never matches, so a blank parameter resolves to null.
        for (JsonObject u : BackendServer.list(acc, "users")) {
            if (!key.isEmpty() && (key.equals(BackendServer.s(u, "user_id")) || key.equalsIgnoreCase(BackendServer.s(u, "email")))) return u;
        }
        return null;
    }

    /**
     * Copies only these five fields, so the password and subscriptions never reach the reply; a
     * field the user lacks is added as JsonNull.
     */
    private static JsonObject profile(JsonObject u, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        for (String k : new String[]{"user_id", "name", "email", "gender", "image_url"}) o.add(k, u.get(k));
        return o;
    }

    static JsonObject login(JsonObject acc, String email, String password) {
        JsonObject u = user(acc, email);
        // One message covers both an unknown e-mail and a wrong password, and the password must
        // equal the stored text exactly.
        if (u == null || email.isEmpty() || !BackendServer.s(u, "password").equals(password)) {
            return BackendServer.error("Correo o contraseña incorrectos");
        }
        return profile(u, "Sesión iniciada");
    }

    static JsonObject signUp(JsonObject acc, String email, String password, String name) {
        // The checks run in this order, so a bad e-mail is reported before a short password; the
        // pattern needs text, one @, text, a dot and text, with no spaces.
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return BackendServer.error("Correo no válido");
        if (password.length() < 6) return BackendServer.error("La contraseña debe tener al menos 6 caracteres");
        if (name.isEmpty()) return BackendServer.error("Escribe tu nombre");
        // This check runs only after validation, and because the lookup ignores case, a
        // differently cased spelling of a registered e-mail is refused.
        if (user(acc, email) != null) return BackendServer.error("El correo ya está registrado");
        JsonObject u = new JsonObject();
        // The id is the user count plus one, so with 4 users the new id is "5".
        u.addProperty("user_id", String.valueOf(acc.getAsJsonArray("users").size() + 1));
        u.addProperty("name", name);
        // Stored in lower case, although login and lookup already compare without regard to case.
        u.addProperty("email", email.toLowerCase(Locale.ROOT));
        u.addProperty("password", password);
        u.addProperty("gender", "");
        u.addProperty("image_url", "{base}/img/avatar.png");
        // Both arrays start empty because favourites, status and history read them with
        // getAsJsonArray.
        u.add("favorites", new JsonArray());
        u.add("subscriptions", new JsonArray());
        acc.getAsJsonArray("users").add(u);
        return profile(u, "Cuenta creada");
    }

    static JsonObject resetPassword(JsonObject acc, String email) {
        JsonObject u = user(acc, email);
        // The @ test runs after the lookup, so an id such as "5" finds a user but is still
        // refused; only an e-mail is accepted.
        if (u == null || !email.contains("@")) return BackendServer.error("No hay ninguna cuenta con ese correo");
        // Only the request date is recorded; the password itself is not changed here.
        u.addProperty("reset_requested", BackendServer.today());
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "Te enviamos un enlace para cambiar la contraseña a " + BackendServer.s(u, "email"));
        return o;
    }

    private static JsonArray favourites(BackendServer server, JsonObject acc, String userId, int page) {
        JsonArray out = new JsonArray();
        JsonObject u = user(acc, userId);
        if (u == null) return out;
        JsonArray ids = u.getAsJsonArray("favorites");
        // Page 1 covers indexes 0 to PAGE_SIZE-1, and the end is clipped to the list size; if
        // PAGE_SIZE were 10, page 3 of 25 favourites would read indexes 20 to 24.
        for (int i = (page - 1) * BackendServer.PAGE_SIZE; i < Math.min(ids.size(), page * BackendServer.PAGE_SIZE); i++) {
            // Ids whose video no longer exists are skipped, so a page can hold fewer than
            // PAGE_SIZE items.
            JsonObject v = server.video(ids.get(i).getAsString());
            if (v != null) out.add(server.item(v));
        }
        return out;
    }

    private static JsonObject comment(JsonObject acc, String id) {
        // The first comment with an equal comments_id wins, and the method returns null if none
        // matches.
        for (JsonObject c : BackendServer.list(acc, "comments")) if (BackendServer.s(c, "comments_id").equals(id)) return c;
        return null;
    }

    private static JsonArray replies(JsonObject acc, String commentId) {
        JsonArray out = new JsonArray();
        JsonObject c = comment(acc, commentId);
        if (c == null) return out;
        for (JsonElement e : c.getAsJsonArray("replies")) {
            // Deep copy, so the added name and picture go only into the reply sent out, not into
            // the stored one.
            JsonObject rp = e.getAsJsonObject().deepCopy();
            JsonObject u = user(acc, BackendServer.s(rp, "user_id"));
            // A reply whose author has been removed gets an empty name and picture instead of
            // failing.
            rp.addProperty("user_name", u == null ? "" : BackendServer.s(u, "name"));
            rp.addProperty("user_img_url", u == null ? "" : BackendServer.s(u, "image_url"));
            out.add(rp);
        }
        return out;
    }

    private static JsonObject addReply(JsonObject acc, String commentId, String userId, String text) {
        JsonObject c = comment(acc, commentId);
        if (c == null) return BackendServer.error("El comentario no existe");
        if (user(acc, userId) == null) return BackendServer.error("Inicia sesión para responder");
        if (text.isEmpty()) return BackendServer.error("La respuesta está vacía");
        JsonArray list = c.getAsJsonArray("replies");
        JsonObject rp = new JsonObject();
        // A reply id is the comment id, a dash and the reply's 1-based position; for example, the
        // third reply to comment 7 is "7-3".
        rp.addProperty("replay_id", commentId + "-" + (list.size() + 1));
        // Stores the resolved user's id, so a reply posted with an e-mail as user_id still records
        // the user's id.
        rp.addProperty("user_id", BackendServer.s(user(acc, userId), "user_id"));
        rp.addProperty("comments", text);
        list.add(rp);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "Respuesta publicada");
        return o;
    }

    private static JsonObject plan(JsonObject acc, String planId) {
        for (JsonObject p : BackendServer.list(acc, "packages")) if (BackendServer.s(p, "plan_id").equals(planId)) return p;
        // An unknown plan gives an empty object rather than null.
        return new JsonObject();
    }

    private static boolean running(JsonObject sub) {
        // Dates are compared as text, which matches date order for the yyyy-MM-dd form; a
        // subscription still counts as running on its expiry day.
        return BackendServer.s(sub, "expire_date").compareTo(BackendServer.today()) >= 0;
    }

    /** "active" with the plan and expiry of the latest running subscription, else "inactive". */
    static JsonObject status(JsonObject acc, JsonObject u) {
        // Keeps the running subscription with the latest expire_date; on a tie the earlier one in
        // the list stays because the comparison is strict, and a null user yields inactive with an
        // empty title and date.
        JsonObject o = new JsonObject();
        JsonObject best = null;
        if (u != null) {
            for (JsonObject sub : BackendServer.list(u, "subscriptions")) {
                if (running(sub) && (best == null || BackendServer.s(sub, "expire_date").compareTo(BackendServer.s(best, "expire_date")) > 0)) best = sub;
            }
        }
        o.addProperty("status", best == null ? "inactive" : "active");
        o.addProperty("package_title", best == null ? "" : BackendServer.s(plan(acc, BackendServer.s(best, "plan_id")), "name"));
        o.addProperty("expire_date", best == null ? "" : BackendServer.s(best, "expire_date"));
        return o;
    }

    private static JsonObject history(JsonObject acc, JsonObject u) {
        JsonArray active = new JsonArray();
        JsonArray inactive = new JsonArray();
        if (u != null) {
            for (JsonObject sub : BackendServer.list(u, "subscriptions")) {
                // Each record is copied, so user_id, plan_title and status are added only to the
                // response.
                JsonObject o = sub.deepCopy();
                o.add("user_id", u.get("user_id"));
                o.addProperty("plan_title", BackendServer.s(plan(acc, BackendServer.s(sub, "plan_id")), "name"));
                // The same running() test sets "1" or "0" and chooses which array receives the
                // record.
                o.addProperty("status", running(sub) ? "1" : "0");
                (running(sub) ? active : inactive).add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("active_subscription", active);
        o.add("inactive_subscription", inactive);
        return o;
    }

    /**
     * An unused code adds its plan's days to the user (from today, or from the end of a running
     * subscription) and answers "active"; a used code answers "inactive"; an unknown one "invalid".
     */
    static JsonObject activate(JsonObject acc, String userId, String code) {
        // A null user is refused before any code is read; codes match without regard to case, and
        // the first match decides.
        JsonObject u = user(acc, userId);
        if (u == null) return BackendServer.error("Inicia sesión para activar un código");
        for (JsonObject c : BackendServer.list(acc, "codes")) {
            if (!BackendServer.s(c, "code").equalsIgnoreCase(code)) continue;
            // Any non-empty used_by counts, even the same user's own id, so each code works once.
            if (!BackendServer.s(c, "used_by").isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("status", "inactive");
                return o;
            }
            JsonObject p = plan(acc, BackendServer.s(c, "plan_id"));
            String from = BackendServer.today();
            JsonObject current = status(acc, u);
            // Stacking: if a subscription is running, the new days start from its expiry, so 30
            // days added to one with 10 days left run out 40 days from today.
            if ("active".equals(BackendServer.s(current, "status"))) from = BackendServer.s(current, "expire_date");
            JsonObject sub = new JsonObject();
            sub.addProperty("subscription_id", "code-" + BackendServer.s(c, "code"));
            sub.add("plan_id", p.get("plan_id"));
            // start_date is today even when the days are stacked onto a later expiry.
            sub.addProperty("start_date", BackendServer.today());
            // The plan's day must be a plain integer string, and from must be in yyyy-MM-dd form
            // for LocalDate.parse.
            sub.addProperty("expire_date", LocalDate.parse(from).plusDays(Long.parseLong(BackendServer.s(p, "day"))).toString());
            sub.addProperty("price_amount", BackendServer.s(p, "price"));
            sub.addProperty("paid_amount", "0");
            sub.addProperty("payment_method", "code");
            sub.addProperty("payment_info", BackendServer.s(c, "code"));
            // Seconds since the epoch.
            sub.addProperty("payment_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            u.getAsJsonArray("subscriptions").add(sub);
            // The code is marked used only after the subscription is stored, so the status
            // returned shows the extended expiry.
            c.add("used_by", u.get("user_id"));
            return status(acc, u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "invalid");
        return o;
    }

    static JsonObject updateProfile(JsonObject acc, BackendServer.Req r) {
        // The user is looked up by id or e-mail, and a name is required even when only other
        // fields change.
        JsonObject u = user(acc, r.p("id"));
        if (u == null) return BackendServer.error("Inicia sesión de nuevo");
        if (r.p("name").isEmpty()) return BackendServer.error("Escribe tu nombre");
        // An empty value leaves its field as it is, so a client cannot clear a field by sending a
        // blank.
        for (String k : new String[]{"name", "email", "phone", "gender"}) if (!r.p(k).isEmpty()) u.addProperty(k, r.p(k));
        if (!r.p("password").isEmpty()) u.addProperty("password", r.p("password"));
        if (!r.p("photo").isEmpty()) {
            u.addProperty("photo", r.p("photo"));
            // The photo's hash in ?v= changes the URL whenever the picture changes, so clients
            // that cache by URL fetch the new one.
            u.addProperty("image_url", "{base}/img/avatar/" + BackendServer.s(u, "user_id") + "?v=" + Integer.toHexString(r.p("photo").hashCode()));
        }
        return profile(u, "Perfil actualizado");
    }

    /** A user's picture as update_profile received it (Base64 "photo"). */
    static Object[] avatar(JsonObject acc, String userId) {
        // The stored Base64 is decoded on every call; text that is not valid Base64 makes the
        // decoder throw IllegalArgumentException.
        JsonObject u = user(acc, userId);
        if (u == null || !u.has("photo")) return new Object[]{404, "application/json", BackendServer.error("no picture").toString()};
        return new Object[]{200, "application/octet-stream", java.util.Base64.getDecoder().decode(BackendServer.s(u, "photo"))};
    }

    static JsonObject deactivate(JsonObject acc, String userId) {
        JsonObject u = user(acc, userId);
        if (u == null) return BackendServer.error("La cuenta no existe");
        // Removes the user object itself, while replies and used codes still hold the old id;
        // replies then show an empty name.
        acc.getAsJsonArray("users").remove(u);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "Cuenta desactivada");
        return o;
    }

    /** A new six-character code for a TV to show; it links the TV once a signed-in phone enters it. */
    static JsonObject tvLoginCode(JsonObject acc) {
        // The tv_codes map is created on first use, and each new code maps to JsonNull until a
        // phone links it.
        if (!acc.has("tv_codes")) acc.add("tv_codes", new JsonObject());
        JsonObject codes = acc.getAsJsonObject("tv_codes");
        // 32 symbols, without I, O, 0 or 1.
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        // The seed depends only on how many codes exist, so equal counts give equal codes; with no
        // codes, n = 104729, 104729 % 32 = 25 gives '3', then n = 3272 + 31 = 3303, and 3303 % 32
        // = 7 gives 'H'.
        int n = codes.size() * 7919 + 104729;
        for (int i = 0; i < 6; i++) {
            code.append(alphabet.charAt(n % alphabet.length()));
            // Dividing by 32 moves to the next base-32 digit, and adding 31·(i+1) makes each later
            // character depend on its position.
            n = n / alphabet.length() + 31 * (i + 1);
        }
        // Adding a code that already exists resets it to unlinked.
        codes.add(code.toString(), com.google.gson.JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.addProperty("code", code.toString());
        // The 300 is only reported to the client; codes stay in tv_codes whatever their age.
        o.addProperty("expires_in", 300);
        return o;
    }

    /** The TV's question about its code: "waiting" until a phone links it, then the linked user's profile. */
    static JsonObject tvLoginStatus(JsonObject acc, String code) {
        // Without a tv_codes map, every code is invalid because the empty object has no keys.
        JsonObject codes = acc.has("tv_codes") ? acc.getAsJsonObject("tv_codes") : new JsonObject();
        if (!codes.has(code)) return BackendServer.error("Código no válido");
        // A code linked to a user who has since been removed reads as waiting again.
        JsonObject u = codes.get(code).isJsonNull() ? null : user(acc, codes.get(code).getAsString());
        if (u != null) return profile(u, "TV vinculada");
        JsonObject o = new JsonObject();
        o.addProperty("status", "waiting");
        return o;
    }

    static JsonObject tvVerifyCode(JsonObject acc, String code, String userId) {
        JsonObject codes = acc.has("tv_codes") ? acc.getAsJsonObject("tv_codes") : new JsonObject();
        // The user is checked before the code, so a signed-out phone gets the sign-in message even
        // for a bad code.
        if (user(acc, userId) == null) return BackendServer.error("Inicia sesión para vincular la TV");
        // A code that is already linked is refused, so each code links at most one user.
        if (!codes.has(code) || !codes.get(code).isJsonNull()) return BackendServer.error("Código no válido o ya usado");
        // Stores user_id as given, which may be an e-mail; tvLoginStatus resolves either form
        // through user().
        codes.addProperty(code, userId);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "TV vinculada");
        return o;
    }
}
