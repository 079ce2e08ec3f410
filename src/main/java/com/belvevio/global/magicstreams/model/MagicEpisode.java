// One episode of a MagicStreams title; the play service fills stream only in its episode answer.
package com.belvevio.global.magicstreams.model;

import com.google.gson.annotations.SerializedName;

public final class MagicEpisode {
    @SerializedName("id") public String id;
    @SerializedName("episode_number") public int episodeNumber;
    @SerializedName("title") public String title;
    @SerializedName("thumbnail_url") public String thumbnailUrl;
    @SerializedName("stream") public MagicStreamData stream;

    public String getId() { return id == null ? "" : id; }
    public int getEpisodeNumber() { return episodeNumber; }
    public String getTitle() { return title == null ? "" : title; }
    public String getThumbnailUrl() { return thumbnailUrl == null ? "" : thumbnailUrl; }
    public MagicStreamData getStream() { return stream; }

    /** The key that marks an episode (its id, or "#number" when it has none). */
    public static String key(MagicEpisode episode) {
        return !episode.getId().isEmpty() ? episode.getId() : "#" + episode.episodeNumber;
    }
}
