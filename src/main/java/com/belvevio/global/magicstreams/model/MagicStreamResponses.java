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

import unnamed.hx2;
import unnamed.wg5;

/** Svarsobjekt (success/data/error) och deras data, samlade i en klass. */
public final class MagicStreamResponses {
    /**
     * The private constructor keeps the holder from being created, so only its nested types are
     * ever instantiated.
     */
    private MagicStreamResponses() {}

    // ── Data ────────────────────────────────────────────────────────────
    public static final class StreamDataResponse {
        @wg5("success") public boolean success;
        @wg5("data")    public MagicStreamData data;
        @wg5("error")   public String error;
    }

    // ── Home ────────────────────────────────────────────────────────────
    public static final class HomeResponse {
        @wg5("success") public boolean success;
        @wg5("data")    public HomeData data;
        @wg5("error")   public String error;
    }
    public static final class HomeData {
        @wg5("sections")          public List<HomeSection> sections;
        @wg5("section_count")     public int sectionCount;
        @wg5("limit_per_category") public int limitPerCategory;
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
        @wg5("success") public boolean success;
        @wg5("data")    public ItemListData data;
        @wg5("error")   public String error;
    }
    public static final class ItemListData {
        @wg5("items") public List<hx2> items;
        public List<hx2> getItems() {
            return items = ModelLists.normalize(items);
        }
    }

    // ── Detail (item + episodes + seasons) ──────────────────────────────
    public static final class DetailResponse {
        @wg5("success") public boolean success;
        @wg5("data")    public DetailData data;
        @wg5("error")   public String error;
    }
    public static final class DetailData {
        @wg5("item")          public MagicStreamItem item;
        @wg5("episodes")      public List<MagicEpisode> episodes;
        /**
         * episodeCount is bound on its own and is never derived from or checked against the size
         * of episodes.
         */
        @wg5("episode_count") public int             episodeCount;
        @wg5("seasons")       public List<hx2> seasons;
        /**
         * Uses normalizeEpisodes rather than the generic normalize that getSeasons uses, and
         * writes the result back into episodes.
         */
        public List<MagicEpisode> getEpisodes() {
            return episodes = ModelLists.normalizeEpisodes(episodes);
        }
        public List<hx2> getSeasons() {
            return seasons = ModelLists.normalize(seasons);
        }
    }

    // ── Episode ─────────────────────────────────────────────────────────
    public static final class EpisodeResponse {
        @wg5("success") public boolean success;
        @wg5("data")    public EpisodeData data;
        @wg5("error")   public String error;
    }
    public static final class EpisodeData {
        @wg5("item")       public MagicEpisode item;
        @wg5("content_id") public String contentId;
    }

    // ── Paginerad item-lista ────────────────────────────────────────────
    public static final class ItemsPageEnvelope {
        @wg5("success") public boolean success;
        @wg5("data")    public ItemsPage data;
        @wg5("error")   public String error;
    }
    public static final class ItemsPage {
        @wg5("items") public List<MagicStreamItem> items;
        /**
         * page, limit, total and pages are separate ints, and nothing here checks them against
         * each other or against the size of items.
         */
        @wg5("page")  public int page;
        @wg5("limit") public int limit;
        @wg5("total") public int total;
        @wg5("pages") public int pages;
        /**
         * Calls normalizeItems, not normalize, because the list holds MagicStreamItem, and stores
         * the result back into items.
         */
        public List<MagicStreamItem> getItems() {
            return items = ModelLists.normalizeItems(items);
        }
    }
}
