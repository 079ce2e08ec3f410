// A playable source of an episode: its URL, MIME type and subtitles.
package com.belvevio.global.magicstreams.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MagicStreamData {
    @SerializedName("url") public String url;
    @SerializedName("mime_type") public String mimeType;
    @SerializedName("subtitles") public List<MagicSubtitle> subtitles;

    public String getUrl() { return url == null ? "" : url; }
    public String getMimeType() { return mimeType == null ? "" : mimeType; }
    public List<MagicSubtitle> getSubtitles() { return subtitles = ModelLists.normalize(subtitles); }
}
