/*
 * Backend stand-in, "Cine" part: the shared watch rooms of the details screens (cinema/<action>, form posts):
 * create_room, join_room, get_room and event (start_selection, user_ready). Every answer is
 * {success, message, room_data}; an unknown room answers HTTP 404 with success false.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Cinema {
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();

    Object[] route(String action, BackendServer.Req r) {
        JsonObject room;
        switch (action) {
            case "create_room":
                room = new JsonObject();
                room.addProperty("room_id", "SALA" + (rooms.size() + 1));
                room.addProperty("movie_id", r.p("movie_id"));
                room.addProperty("host_id", r.p("host_id"));
                room.addProperty("max_users", Integer.parseInt(r.p("max_users").isEmpty() ? "2" : r.p("max_users")));
                room.addProperty("status", "waiting");
                room.add("users", new JsonArray());
                rooms.put(room.get("room_id").getAsString(), room);
                addUser(room, r.p("host_id"), r.p("name"));
                return answer(200, room, "Sala creada");
            case "join_room":
                room = rooms.get(r.p("room_id"));
                if (room == null) return answer(404, null, "La sala no existe");
                addUser(room, r.p("user_id"), r.p("name"));
                return answer(200, room, "");
            case "get_room":
                room = rooms.get(r.p("room_id"));
                return room == null ? answer(404, null, "La sala no existe") : answer(200, room, "");
            case "event":
                room = rooms.get(r.p("room_id"));
                if (room == null) return answer(404, null, "La sala no existe");
                if ("start_selection".equals(r.p("event"))) room.addProperty("status", "selecting_servers");
                if ("user_ready".equals(r.p("event"))) {
                    boolean all = true;
                    for (var e : room.getAsJsonArray("users")) {
                        JsonObject u = e.getAsJsonObject();
                        if (u.get("user_id").getAsString().equals(r.p("user_id"))) u.addProperty("server_url", r.p("server_url"));
                        all &= u.has("server_url");
                    }
                    if (all) room.addProperty("status", "playing");
                }
                return answer(200, room, "");
            default:
                return answer(404, null, "not found: cinema/" + action);
        }
    }

    private static void addUser(JsonObject room, String id, String name) {
        for (var e : room.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(id)) return;
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", name);
        room.getAsJsonArray("users").add(u);
    }

    private static Object[] answer(int code, JsonObject room, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code == 200);
        o.addProperty("message", message);
        if (room != null) o.add("room_data", room);
        return new Object[]{code, "application/json", new Gson().toJson(o)};
    }
}
