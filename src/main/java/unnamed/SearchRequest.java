/*
 * A title to look for in the plugins: kind ("movie" or "series"), TMDB and IMDb ids, title, year
 * and, for a series, the season and episode wanted.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchRequest {
    public final String kind;
    public final String tmdbId;
    public final String imdbId;
    public final String title;
    public final int year;
    public final int season;
    public final int episode;

    public SearchRequest(String kind, String tmdbId, String imdbId, String title, int year, int season, int episode) {
        this.kind = kind;
        this.tmdbId = tmdbId == null ? "" : tmdbId;
        this.imdbId = imdbId == null ? "" : imdbId;
        this.title = title == null ? "" : title;
        this.year = year;
        this.season = season;
        this.episode = episode;
    }

    /** A title to search, and for a series a season and episode to find. */
    public boolean isSearchable() {
        if (title.trim().isEmpty()) return false;
        if ("movie".equals(kind)) return true;
        return "series".equals(kind) && season > 0 && episode > 0;
    }

    /** The payload of the plugins' "search" function. */
    public JSONObject getQuery() throws JSONException {
        JSONObject query = new JSONObject().put("type", kind).put("title", title);
        if (year > 0) query.put("year", year);
        if (!tmdbId.isEmpty()) query.put("tmdbId", tmdbId);
        if (!imdbId.isEmpty()) query.put("imdbId", imdbId);
        if ("series".equals(kind)) query.put("season", season).put("episode", episode);
        return query;
    }
}
