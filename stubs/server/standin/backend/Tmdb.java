/*
 * Backend stand-in, TMDB proxy part: /tmdb/3/search/{movie|tv}, /tmdb/3/{movie|tv}/{id} and
 * /tmdb/3/find/{imdb id} in TMDB's JSON shape, answered from the titles of data/content.json
 * (their tmdb_id and imdb_id).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Answers TMDB-style search, find and movie/tv detail requests by scanning the "videos" list of
 * the server's content, with details() extending the summary() object; unknown paths and unmatched
 * ids give a 404 body with status_code 34.
 */
final class Tmdb {
    private Tmdb() {
    }

    static Object[] route(BackendServer server, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        JsonObject out = new JsonObject();
        if (parts.length == 2 && parts[0].equals("search")) {
            boolean tv = parts[1].equals("tv");
            String q = String.valueOf(params.getOrDefault("query", "")).toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonObject v : BackendServer.list(server.content(), "videos")) {
                if (isTv(v) == tv && !q.isEmpty() && BackendServer.s(v, "title").toLowerCase(Locale.ROOT).contains(q)) results.add(summary(v));
            }
            out.add("results", results);
            out.addProperty("total_results", results.size());
        } else if (parts.length == 2 && parts[0].equals("find")) {
            // The external_source parameter that TMDB's find requires is ignored here, and any
            // video whose imdb_id equals the path segment is returned.
            JsonArray movies = new JsonArray();
            JsonArray shows = new JsonArray();
            for (JsonObject v : BackendServer.list(server.content(), "videos")) {
                if (BackendServer.s(v, "imdb_id").equals(parts[1])) (isTv(v) ? shows : movies).add(summary(v));
            }
            out.add("movie_results", movies);
            out.add("tv_results", shows);
        } else if (parts.length == 2 && (parts[0].equals("movie") || parts[0].equals("tv"))) {
            for (JsonObject v : BackendServer.list(server.content(), "videos")) {
                if (BackendServer.s(v, "tmdb_id").equals(parts[1]) && isTv(v) == parts[0].equals("tv")) return details(server, v);
            }
            return new Object[]{404, "application/json", "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}"};
        } else {
            return new Object[]{404, "application/json", "{\"status_code\":34,\"status_message\":\"Invalid path.\"}"};
        }
        return new Object[]{200, "application/json", out.toString()};
    }

    private static boolean isTv(JsonObject v) {
        return "1".equals(BackendServer.s(v, "is_tvseries"));
    }

    private static JsonObject summary(JsonObject v) {
        JsonObject o = new JsonObject();
        o.add("id", v.get("tmdb_id"));
        o.add(isTv(v) ? "name" : "title", v.get("title"));
        o.add(isTv(v) ? "original_name" : "original_title", v.get("title"));
        o.add(isTv(v) ? "first_air_date" : "release_date", v.get("release"));
        o.add("overview", v.get("description"));
        o.addProperty("poster_path", "/poster" + BackendServer.s(v, "videos_id") + ".png");
        o.addProperty("backdrop_path", "/backdrop" + BackendServer.s(v, "videos_id") + ".png");
        o.addProperty("vote_average", Double.parseDouble(BackendServer.s(v, "rating")));
        return o;
    }

    private static Object[] details(BackendServer server, JsonObject v) {
        JsonObject o = summary(v);
        o.add("imdb_id", v.get("imdb_id"));
        JsonObject ids = new JsonObject();
        ids.add("imdb_id", v.get("imdb_id"));
        o.add("external_ids", ids);
        if (!isTv(v)) o.addProperty("runtime", Integer.parseInt(BackendServer.s(v, "runtime")));
        JsonArray genres = new JsonArray();
        for (JsonObject g : BackendServer.list(server.content(), "genres")) {
            if (!BackendServer.has(v, "genres", BackendServer.s(g, "genre_id"))) continue;
            JsonObject ge = new JsonObject();
            ge.addProperty("id", Integer.parseInt(BackendServer.s(g, "genre_id")));
            ge.add("name", g.get("name"));
            genres.add(ge);
        }
        o.add("genres", genres);
        if (isTv(v)) {
            JsonArray seasons = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("seasons")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("season_number", Integer.parseInt(BackendServer.s(s, "seasons_name")));
                x.addProperty("name", "Temporada " + BackendServer.s(s, "seasons_name"));
                x.addProperty("episode_count", s.getAsJsonArray("episodes").size());
                seasons.add(x);
            }
            o.add("seasons", seasons);
            o.addProperty("number_of_seasons", seasons.size());
        }
        // Credits and external_ids are always added here, while TMDB includes them in details only
        // when they are requested through append_to_response.
        JsonObject credits = new JsonObject();
        JsonArray cast = new JsonArray();
        if (v.has("cast")) {
            for (JsonElement e : v.getAsJsonArray("cast")) {
                JsonObject c = new JsonObject();
                c.add("name", e.getAsJsonObject().get("name"));
                cast.add(c);
            }
        }
        credits.add("cast", cast);
        o.add("credits", credits);
        return new Object[]{200, "application/json", o.toString()};
    }
}
