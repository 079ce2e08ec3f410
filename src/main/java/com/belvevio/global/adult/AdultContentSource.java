package com.belvevio.global.adult;

import android.content.Context;
import android.content.Intent;

import unnamed.AccessGuard;
import unnamed.AdInfo2;

/**
 * Where the adult section's videos come from: the app's own adult catalogue (ADULT), or the hentai
 * provider that the configuration names ("hentaila" or "veohentai", with hentai_enable) (ANIME).
 */
public enum AdultContentSource {
    ADULT("adult"),
    ANIME("anime");

    private final String type;
    /** The provider the configuration named when this source was last chosen. */
    private String provider;

    AdultContentSource(String type) {
        this.type = type;
    }

    /** ANIME when the configuration enables hentai with an allowed provider, else ADULT. */
    public static AdultContentSource fromContext(Context context) {
        AdInfo2 info = AccessGuard.currentConfig(context);
        if (info != null && info.isHentaiEnabled() && info.getHentaiProvider() != null) {
            ANIME.provider = info.getHentaiProvider();
            return ANIME;
        }
        return ADULT;
    }

    public static AdultContentSource get(Context context) {
        return fromContext(context);
    }

    /** True for the provider-backed (hentai) source. */
    public boolean isEnabled() {
        return this == ANIME;
    }

    public boolean isAnime() {
        return this == ANIME;
    }

    public boolean matchesType(String itemType) {
        return type.equals(itemType);
    }

    /** "adult", or the configured provider's name. */
    public String getSourceId() {
        return this == ANIME && provider != null ? provider : type;
    }

    /** Ids are stored trimmed and without this source's "type:" prefix. */
    public String normalizeId(String id) {
        String value = id == null ? "" : id.trim();
        String prefix = type + ":";
        return value.startsWith(prefix) ? value.substring(prefix.length()) : value;
    }

    /** Marks an intent (search, details) with this source's type and id. */
    public Intent prepareIntent(Intent intent) {
        intent.putExtra("type", type);
        intent.putExtra("source", getSourceId());
        return intent;
    }
}
