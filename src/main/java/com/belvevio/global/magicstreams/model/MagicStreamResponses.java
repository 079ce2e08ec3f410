/*
 * Groups the reply wrapper and payload types for each MagicStream call into one holder that cannot
 * be instantiated. Each Response or envelope type has the same three fields: a success flag, a
 * typed data payload and an error string, each bound to the name in its @wg5 annotation. The list
 * getters on the payload types pass their list through a ModelLists method and write the result
 * back into the public field. After the first getter call, the field and the getter agree. Reading
 * the field directly before that call sees the value as it was bound.
 */
package com.belvevio.global.magicstreams.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** Svarsobjekt (success/data/error) och deras data, samlade i en klass. */
public final class MagicStreamResponses {
    /**
     * The private constructor keeps the holder from being created, so only its nested types are
     * ever instantiated.
     */
    private MagicStreamResponses() {}

    // ── Data ────────────────────────────────────────────────────────────
    public static final class StreamDataResponse {
        @SerializedName("success") public boolean success;
        @SerializedName("data")    public MagicStreamData data;
        @SerializedName("error")   public String error;
    }

    // ── Home ────────────────────────────────────────────────────────────
    public static final class HomeResponse {
        @SerializedName("success") public boolean success;
        @SerializedName("data")    public HomeData data;
        @SerializedName("error")   public String error;
    }
    public static final class HomeData {
        @SerializedName("sections")          public List<HomeSection> sections;
        @SerializedName("section_count")     public int sectionCount;
        @SerializedName("limit_per_category") public int limitPerCategory;
        /**
         * Each call stores the result of ModelLists.normalize back into sections, so this getter
         * also changes the public field it reads.
         */
        public List<HomeSection> getSections() {
            return sections = ModelLists.normalize(sections);
        }
    }

    // ── Item list ───────────────────────────────────────────────────────
    public static final class ItemListResponse {
        @SerializedName("success") public boolean success;
        @SerializedName("data")    public ItemListData data;
        @SerializedName("error")   public String error;
    }
    public static final class ItemListData {
        @SerializedName("items") public List<MagicStreamItem> items;
        public List<MagicStreamItem> getItems() {
            return items = ModelLists.normalize(items);
        }
    }

    // ── Detail (item + episodes + seasons) ──────────────────────────────
    public static final class DetailResponse {
        @SerializedName("success") public boolean success;
        @SerializedName("data")    public DetailData data;
        @SerializedName("error")   public String error;
    }
    public static final class DetailData {
        @SerializedName("item")          public MagicStreamItem item;
        @SerializedName("episodes")      public List<MagicEpisode> episodes;
        /**
         * episodeCount is bound on its own and is never derived from or checked against the size
         * of episodes.
         */
        @SerializedName("episode_count") public int             episodeCount;
        @SerializedName("seasons")       public List<MagicStreamGroup> seasons;
        /**
         * Uses normalizeEpisodes rather than the generic normalize that getSeasons uses, and
         * writes the result back into episodes.
         */
        public List<MagicEpisode> getEpisodes() {
            return episodes = ModelLists.normalizeEpisodes(episodes);
        }
        public List<MagicStreamGroup> getSeasons() {
            return seasons = ModelLists.normalize(seasons);
        }
    }

    // ── Episode ─────────────────────────────────────────────────────────
    public static final class EpisodeResponse {
        @SerializedName("success") public boolean success;
        @SerializedName("data")    public EpisodeData data;
        @SerializedName("error")   public String error;
    }
    public static final class EpisodeData {
        @SerializedName("item")       public MagicEpisode item;
        @SerializedName("content_id") public String contentId;
    }

    // ── Paginerad item-lista ────────────────────────────────────────────
    public static final class ItemsPageResponse {
        @SerializedName("success") public boolean success;
        @SerializedName("data")    public ItemsPage data;
        @SerializedName("error")   public String error;
    }
    public static final class ItemsPage {
        @SerializedName("items") public List<MagicStreamItem> items;
        /**
         * page, limit, total and pages are separate ints, and nothing here checks them against
         * each other or against the size of items.
         */
        @SerializedName("page")  public int page;
        @SerializedName("limit") public int limit;
        @SerializedName("total") public int total;
        @SerializedName("pages") public int pages;
        /**
         * Calls normalizeItems, not normalize, because the list holds MagicStreamItem, and stores
         * the result back into items.
         */
        public List<MagicStreamItem> getItems() {
            return items = ModelLists.normalizeItems(items);
        }
    }
}
