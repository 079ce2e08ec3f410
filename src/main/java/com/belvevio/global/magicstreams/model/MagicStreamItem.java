// One title of the K-Drama / Shorts catalogue as the MagicStreams play service answers it; the
// text getters give "" in place of null.
package com.belvevio.global.magicstreams.model;

import com.google.gson.annotations.SerializedName;

public final class MagicStreamItem {
    @SerializedName("id") public String id;
    @SerializedName("type") public String type;
    @SerializedName("title") public String title;
    @SerializedName("subtitle") public String subtitle;
    @SerializedName("detail") public String detail;
    /**
     * A boxed Double, so a missing or null "score" stays null and getScore passes that null on;
     * check it before unboxing.
     */
    @SerializedName("score") public Double score;
    /**
     * A primitive, so a missing "episode_count" reads as 0.
     */
    @SerializedName("episode_count") public int episodeCount;
    @SerializedName("poster_url") public String posterUrl;
    @SerializedName("backdrop_url") public String backdropUrl;

    /**
     * Shared null guard: null gives "", and any other string, even an empty one, comes back
     * unchanged.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getId() { return text(id); }
    public String getType() { return text(type); }
    public String getTitle() { return text(title); }
    public String getSubtitle() { return text(subtitle); }
    public String getDetail() { return text(detail); }
    public Double getScore() { return score; }
    public int getEpisodeCount() { return episodeCount; }
    public String getPosterUrl() { return text(posterUrl); }
    public String getBackdropUrl() { return text(backdropUrl); }
}
