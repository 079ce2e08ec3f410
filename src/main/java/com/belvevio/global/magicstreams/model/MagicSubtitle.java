// One subtitle track of a MagicStreams source.
package com.belvevio.global.magicstreams.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model; the JSON key "id" fills the field named identifier.
 */
public final class MagicSubtitle {
    @SerializedName("id") public String identifier;
    @SerializedName("language") public String language;
    @SerializedName("label") public String label;
    @SerializedName("url") public String url;

    public String getIdentifier() { return identifier == null ? "" : identifier; }
    public String getLanguage() { return language == null ? "" : language; }
    /**
     * A null or empty label falls back to the language, itself "" when null, so a track with
     * neither shows an empty label.
     */
    public String getLabel() { return label == null || label.isEmpty() ? getLanguage() : label; }
    public String getUrl() { return url == null ? "" : url; }
}
