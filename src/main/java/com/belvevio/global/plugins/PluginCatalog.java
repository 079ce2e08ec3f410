/*
 * Keeps the catalog of client-run plugins for one playback context, either the main one or +18
 * live TV, and routes every call into those plugins. A catalog refresh or a reload from disk is
 * filtered by parseCatalog. rebuildDescriptors then merges the items, the loaded endpoints and
 * stored preferences into PluginDescriptor snapshots, which descriptorsState publishes. Calls pass
 * requireEndpoint or awaitAuthorized before callPlugin, which waits on PluginRuntime while polling
 * a CancelSignal and a nanoTime deadline. Search hits are filtered by verdictFor and addResult;
 * live channels are found again page by page and become streams through resolveChannel, toStream
 * and validateStream.
 */
package com.belvevio.global.plugins;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.belvevio.global.livetv.LiveTvSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginEndpoint;
import unnamed.ErrorLogger2;
import unnamed.SearchRequest;
import unnamed.AppConfig2;
import unnamed.MatchCriteria;
import unnamed.ComputeRemover;
import unnamed.DispatchTask3;
import unnamed.ErrorCallback2;
import unnamed.CancelSignal;
import unnamed.PluginRuntime;
import unnamed.AdultGate;
import unnamed.NamedThreadFactory;
import unnamed.TitleFormCacheEntry;
import unnamed.ResolvedStreamCache;
import unnamed.Task2;
import unnamed.PluginCategory;
import unnamed.PluginResult;
import unnamed.ChannelEntry2;
import unnamed.PluginReply;
import unnamed.StateHolder;
import com.belvevio.global.R;
import unnamed.ChannelPage;
import unnamed.TaskRunnable4;
import unnamed.PluginDescriptor;
import unnamed.PluginCallback;
import unnamed.PluginRefreshRunnable;
import unnamed.ImageCacheStore;
import unnamed.PluginSettingsStore;
import unnamed.PluginFileStore;
import unnamed.PluginStatus;
import unnamed.SearchSuggestionSet;
import unnamed.ChannelPager;

/**
 * Two instances can exist at once, one per context, and they share the static title-form cache.
 * They reach each other through the static fields when settings or descriptors change.
 */
public final class PluginCatalog {
    /**
     * Main-context singleton, created lazily by get under double-checked locking. The field is
     * volatile so the unsynchronized first null check never sees a half-built object. The adult
     * instance also reads it when borrowing the catalog and when propagating changes.
     */
    public static volatile PluginCatalog instance;
    /**
     * Created only by getAdult while AdultGate is unlocked. Once it exists, getAdult keeps
     * returning it even after the gate locks, but without refreshing it.
     */
    public static volatile PluginCatalog adultInstance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(10));
    /**
     * The constructor's third argument makes this map access-ordered, so get moves an entry to the
     * tail and the head is always the least recently used key; titleFormsFor evicts from the head
     * to stay at 32 entries. Every access, reads included, is synchronized on the map because a
     * get reorders it and LinkedHashMap has no locking of its own.
     */
    public static final LinkedHashMap<String, TitleFormCacheEntry>
            titleFormCache = new LinkedHashMap<>(16, 0.75F, true);
    /**
     * Wall-clock milliseconds of the catalog copy in use. refreshCatalog compares it against
     * cacheTtl seconds, so writing 0 makes the next check treat the catalog as stale.
     */
    public volatile long fetchedAt;
    /**
     * Set by every refresh that gets started: a fresh CancelSignal in adult mode, null in the main
     * context.
     */
    public volatile CancelSignal refreshSignal;
    /**
     * True when loadCatalogFile filled this adult instance from the main instance instead of its
     * own file. getAdult and loadCatalogFile clear it, together with fetchedAt, when the selected
     * source is missing from the borrowed items.
     */
    public volatile boolean loadedFromShared;
    /**
     * Read through isResolvedFresh; a forced refresh in adult mode discards it.
     */
    public volatile ResolvedStreamCache resolvedCache;
    /**
     * Signals of adult-mode operations in flight. sign and enqueue add to it only when adultMode
     * is set. sign removes its signal in a finally block; enqueue removes it only when the pool
     * rejects the task.
     */
    public final ConcurrentHashMap.KeySetView<CancelSignal, Boolean> activeSignals = ConcurrentHashMap.newKeySet();
    /**
     * Per-plugin category ids, refs and the CancelSignal session that loaded them. storeCategories
     * fills all three only in adult mode. ensureCategories reuses them while the session matches,
     * and resolveChannel and parseChannelPage read them to filter adult channels.
     */
    public final ConcurrentHashMap<String, Set<String>> categoryIds = new ConcurrentHashMap<String, Set<String>>();
    public final ConcurrentHashMap<String, Set<String>> categoryRefs = new ConcurrentHashMap<String, Set<String>>();
    public final ConcurrentHashMap<String, Long> categoryFetchedAt = new ConcurrentHashMap<String, Long>();
    public final Object lock = new Object();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two fixed threads with a queue bounded at 64. When both threads are busy and 64 tasks wait,
     * execute throws RejectedExecutionException. submit turns that into a status message, and
     * enqueue turns it into a callback posted to the main thread.
     */
    public final ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(64), new NamedThreadFactory(11));
    /**
     * Published by rebuildDescriptors each time the descriptors snapshot is replaced.
     */
    public final StateHolder descriptorsState = new StateHolder(Collections.EMPTY_LIST);
    /**
     * Starts as a non-error status; refreshCatalog resets it to the same value whenever it starts
     * a refresh.
     */
    public final StateHolder statusState = new StateHolder(new PluginStatus(true, ""));
    public final StateHolder pendingState = new StateHolder();
    /**
     * Keyed by plugin id. Filled from PluginFileStore by loadCatalogFile, or copied from the main
     * instance when the adult instance borrows its catalog.
     */
    public final ConcurrentHashMap<String, PluginEndpoint> endpoints = new ConcurrentHashMap<String, PluginEndpoint>();
    /**
     * Per-plugin messages that rebuildDescriptors passes to each descriptor as its status text.
     */
    public final ConcurrentHashMap<String, String> loadErrors = new ConcurrentHashMap<String, String>();
    /**
     * Raw stored settings, read at most once per plugin by loadFavorites. markChanged drops the
     * sibling's copy so it is read again. Readers go through sanitizedSettings, which copies and
     * filters the entry.
     */
    public final ConcurrentHashMap<String, JSONObject> settingsCache = new ConcurrentHashMap<String, JSONObject>();
    public final ConcurrentHashMap<String, Long> touchedAt = new ConcurrentHashMap<String, Long>();
    /**
     * Favorite channels per plugin, held as unmodifiable lists and sets. loadFavorites fills them
     * only when the plugin has no entry yet, so later calls never reload them.
     */
    public final ConcurrentHashMap<String, List<ChannelEntry2>> favorites = new ConcurrentHashMap<String, List<ChannelEntry2>>();
    public final ConcurrentHashMap<String, Set<String>> favoriteIds = new ConcurrentHashMap<String, Set<String>>();
    /**
     * Counted once. get and getAdult call refreshCatalog only after the count reaches zero.
     * requireEndpoint and awaitAuthorized wait on it for up to 30 seconds.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * Allows one catalog refresh at a time: refreshCatalog starts one only if its compareAndSet
     * from false to true succeeds.
     */
    public final AtomicBoolean refreshing = new AtomicBoolean();
    /**
     * These lists are always replaced as whole unmodifiable snapshots, never changed in place.
     * Code iterating descriptors or catalogItems on another thread therefore keeps a consistent
     * list while a rebuild swaps in a new one.
     */
    public volatile List<JSONObject> catalogItems = Collections.emptyList();
    public volatile List<PluginDescriptor> descriptors = Collections.emptyList();
    public volatile String catalogEtag = "";
    public volatile String catalogEndpoint = "";
    /**
     * Catalog lifetime in seconds. The default is 300, and parseCatalog only accepts values from
     * 15 to 3600.
     */
    public volatile int cacheTtl = 300;
    public final boolean adultMode;
    public final Context context;
    public final SharedPreferences prefs;
    public final PluginSettingsStore settingsStore;
    public final PluginFileStore fileStore;
    public final File catalogFile;

    /**
     * Holds the application context rather than the one passed in, so the instance can outlive any
     * single screen. The adult flag fixes which file, preference keys and filters the instance
     * uses for its whole life.
     */
    public PluginCatalog(Context context, boolean adult) {
        this.adultMode = adult;
        this.context = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE. Both instances share this preferences file; favorites
        // use different key prefixes per context, while the trust, choice and consent keys are
        // shared.
        this.prefs = this.context.getSharedPreferences("kino_plugin_policy", 0);
        this.settingsStore = new PluginSettingsStore(prefs);
        this.fileStore = new PluginFileStore(this.context);
        // Separate inventory files keep the main and adult catalogs from overwriting each other.
        // saveCatalog and loadCatalogFile both use only this path.
        this.catalogFile = new File(this.context.getFilesDir(), adult
                ? "kino_plugins/inventory-live_adult.json" : "kino_plugins/inventory.json");
        // Queued on ioExecutor so the constructor returns without waiting, including when get runs
        // on the main thread.
        ioExecutor.execute(new TaskRunnable4(this, 9));
    }

    /**
     * A ref longer than 4096 characters is returned as empty, so callers that skip empty refs
     * (addResult, findEpisode, resolveChannel) treat it exactly like a missing ref.
     */
    public static String refOf(JSONObject object) {
        String value = object.optString("ref", "");
        return value.length() <= 4_096 ? value : "";
    }

    /**
     * Returns the cached forms for the request's kind and tmdb id, or null when absent or expired.
     */
    public static SearchSuggestionSet cachedTitleForm(SearchRequest request) {
        synchronized (titleFormCache) {
            TitleFormCacheEntry cached = titleFormCache.get(titleFormKey(request));
            if (cached == null) return null;
            // The age comes from elapsedRealtime, so changing the wall clock cannot stretch or
            // shorten it. A negative age fails the range test and is treated as expired.
            long age = SystemClock.elapsedRealtime() - cached.storedAt;
            // Las formas vacías caducan antes que las obtenidas del plugin.
            if (age >= 0L && age < (cached.forms.isEmpty() ? 120_000L : 1_800_000L)) {
                // Example: empty forms stored 150000 ms ago fail the 120000 ms limit and are
                // dropped, while non-empty forms of the same age live until 1800000 ms.
                return cached.forms;
            }
            // Removing the expired entry keeps it from occupying one of the 32 slots that
            // titleFormsFor enforces.
            titleFormCache.remove(titleFormKey(request));
            return null;
        }
    }

    /**
     * Rebuilds a favorite channel from its saved JSON and returns null when the entry breaks the
     * channel contract or belongs to the other context. A missing id makes getString throw, which
     * loadFavorites catches per entry. The stream is always null, so a restored favorite has to go
     * through paging or resolve in resolveChannel before it can play.
     */
    public static ChannelEntry2 parseChannelEntry(JSONObject entry, String pluginId, boolean adult) throws JSONException {
        // The entry's adult flag must equal the context; an entry without the flag counts as
        // non-adult.
        if (Boolean.TRUE.equals(entry.opt("adult")) != adult) return null;
        String id = entry.getString("id");
        String title = entry.optString("name", entry.optString("title"));
        String ref = refOf(entry);
        String category = entry.optString("categoryId");
        String categoryRef = entry.optString("categoryRef");
        String cursor = entry.optString("catalogCursor");
        String query = entry.optString("searchQuery");
        // Ids are 1 to 128 characters from letters, digits and . _ ~ -, and may not start with ~.
        // The other limits match the ones parseChannelPage applies to live pages.
        if (!id.matches("[A-Za-z0-9._~-]{1,128}") || id.startsWith("~")
                || title.length() > 200
                || category.length() > 128
                || categoryRef.length() > 4_096
                || cursor.length() > 2_048 || query.length() > 500) {
            return null;
        }
        String logoUrl = entry.optString("logo");
        String logo = "";
        // If the logo URL fails PluginSecurity.checkUrl or caching, the logo stays empty and the
        // channel is kept.
        try {
            PluginSecurity.checkUrl(logoUrl, true);
            logo = ImageCacheStore.cacheUri(pluginId, logoUrl, adult).toString();
        } catch (IOException ignored) {
        }
        return new ChannelEntry2(id, title, logo, ref, category, categoryRef,
                cursor, query, null, adult);
    }

    /**
     * Keeps only string elements from the first 100 positions, so a 150-element array yields at
     * most 100 values. A null array gives an empty list instead of failing.
     */
    public static ArrayList<String> stringList(JSONArray values) {
        ArrayList<String> out = new ArrayList<String>();
        if (values == null) return out;
        for (int index = 0; index < values.length() && index < 100; index++) {
            Object value = values.opt(index);
            if (value instanceof String) out.add((String) value);
        }
        return out;
    }

    /**
     * Example: kind "series" with tmdbId "1399" gives the key "series:1399". Season and episode
     * are not part of the key, so every episode of a show shares one cache entry.
     */
    public static String titleFormKey(SearchRequest request) {
        return request.kind + ":" + request.tmdbId;
    }

    /**
     * Walks arrays and objects recursively and returns the first non-adult object whose season and
     * episode equal the request and which carries a ref. ownerSeason fills in the season for
     * objects that omit it. Example: searching S2E3 in
     * {"seasons":[{"number":2,"episodes":[{"episode":3,"ref":"x"}]}]} skips the top object, enters
     * the season with number 2, and the episode inherits season 2, so it matches.
     */
    public static JSONObject findEpisode(Object value, int season, int episode, int ownerSeason) throws JSONException {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            // More than 5000 elements at any array level fails the call rather than being
            // searched.
            if (array.length() > 5_000) {
                ErrorLogger2.fail("Los episodios superan el contrato del plugin");
                return null;
            }
            for (int i = 0; i < array.length(); ++i) {
                JSONObject found = PluginCatalog.findEpisode(array.get(i), season, episode, ownerSeason);
                if (found == null) continue;
                return found;
            }
            return null;
        }
        if (!(value instanceof JSONObject)) return null;
        JSONObject object = (JSONObject) value;
        int s = object.optInt("season", ownerSeason);
        // "number" stands in for "episode" and 0 is the fallback, so an object with neither can
        // never match episode 1 or later.
        int e = object.optInt("episode", object.optInt("number", 0));
        if (s == season && e == episode && !Boolean.TRUE.equals(object.opt("adult"))) {
            // A matching object without a usable ref ends the search with null for this branch;
            // its children are not searched.
            if (PluginCatalog.refOf(object).isEmpty()) return null;
            return object;
        }
        // Only seasons whose "number", or "season" as a fallback, equals the wanted season are
        // searched, and each becomes the owner season of its episodes.
        if (object.has("seasons")) {
            JSONArray seasons = object.getJSONArray("seasons");
            if (seasons.length() > 50) {
                ErrorLogger2.fail("Las temporadas superan el contrato del plugin");
                return null;
            }
            for (int i = 0; i < seasons.length(); ++i) {
                JSONObject item = seasons.getJSONObject(i);
                int owner = item.optInt("number", item.optInt("season", 0));
                if (owner != season) continue;
                JSONObject found = PluginCatalog.findEpisode(item.opt("episodes"), season, episode, owner);
                if (found == null) continue;
                return found;
            }
        }
        // Nested "episodes" or "items" inherit this object's season, so a season object's children
        // need no season field of their own.
        if (object.has("episodes")) {
            return PluginCatalog.findEpisode(object.get("episodes"), season, episode, s);
        }
        if (object.has("items")) {
            return PluginCatalog.findEpisode(object.get("items"), season, episode, s);
        }
        return null;
    }

    /**
     * Fresh means the key equals the given bundle hash and the elapsedRealtime expiry has not
     * passed; a null cache is never fresh.
     */
    public static boolean isResolvedFresh(ResolvedStreamCache cache, String bundleHash) {
        return cache != null && ((String) cache.key).equals(bundleHash) && SystemClock.elapsedRealtime() < cache.expiresAt;
    }

    /**
     * The context is used only when the instance is first created. Every later call may trigger
     * refreshCatalog once readyLatch is open; refreshCatalog itself starts nothing unless the
     * catalog is stale, its endpoint changed, or a refresh was forced.
     */
    public static PluginCatalog get(Context context) {
        if (instance == null) {
            synchronized (PluginCatalog.class) {
                if (instance == null) instance = new PluginCatalog(context, false);
            }
        }
        if (instance.readyLatch.getCount() == 0L) instance.refreshCatalog(false);
        return instance;
    }

    /**
     * Returns null when the gate is locked and no adult instance exists yet. An adult instance
     * that already exists is returned even while locked, but is not refreshed.
     */
    public static PluginCatalog getAdult(Context context) {
        if (!AdultGate.isUnlocked()) {
            if (adultInstance != null) return adultInstance;
            ErrorLogger2.fail("TV +18 bloqueada");
            return null;
        }
        if (adultInstance == null) {
            synchronized (PluginCatalog.class) {
                if (adultInstance == null) adultInstance = new PluginCatalog(context, true);
            }
        }
        // Example: the catalog was borrowed from the main instance and the user then picked a
        // source that is not in it. Clearing loadedFromShared and fetchedAt makes the
        // refreshCatalog call below start a fetch, since the age check is then measured from 0.
        if (adultInstance.readyLatch.getCount() == 0L) {
            LiveTvSource selected = AdultGate.selectedSource;
            if (selected != null && adultInstance.loadedFromShared
                    && adultInstance.findDescriptor(selected.getPluginId()) == null) {
                // La copia tomada del catálogo principal no incluye la fuente elegida: fuerza una recarga.
                adultInstance.loadedFromShared = false;
                adultInstance.fetchedAt = 0L;
            }
            adultInstance.refreshCatalog(false);
        }
        return adultInstance;
    }

    /**
     * Checks stored settings against the manifest's declared fields and fails at the first problem
     * it finds. Layout entries of type section, status and action are skipped, so a settings key
     * that matches only such an entry counts as undeclared. Only booleans, strings and lists of
     * string rows are accepted; numbers and null always fall through to the invalid-value failure.
     */
    public static void validateSettings(JSONObject manifest, JSONObject settings) throws IOException, JSONException {
        // The limit counts the UTF-8 bytes of the serialized object, so multibyte characters count
        // more than once.
        if (settings.toString().getBytes(StandardCharsets.UTF_8).length > 65_536) {
            ErrorLogger2.fail("Ajustes demasiado grandes");
            return;
        }
        JSONArray declared = manifest.optJSONArray("settings");
        LinkedHashMap<String, JSONObject> fields = new LinkedHashMap<String, JSONObject>();
        if (declared != null) {
            for (int i = 0; i < declared.length(); ++i) {
                JSONObject field = declared.getJSONObject(i);
                if (Arrays.asList("section", "status", "action").contains(field.optString("type"))) continue;
                fields.put(field.getString("key"), field);
            }
        }
        Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject field = fields.get(key);
            if (field == null) {
                ErrorLogger2.fail("Ajuste no declarado");
                return;
            }
            Object value = settings.get(key);
            String type = field.getString("type");
            // A toggle must be a real Boolean. contributeSeeds may only be false, and the two
            // failure messages depend on whether the value was a Boolean at all.
            if ("toggle".equals(type)) {
                if (!(value instanceof Boolean)
                        || "contributeSeeds".equals(key)
                        && Boolean.TRUE.equals(value)) {
                    ErrorLogger2.fail(value instanceof Boolean
                            ? "Compartir sesiones no est\u00e1 habilitado en esta app"
                            : "El ajuste requiere un interruptor");
                    return;
                }
                continue;
            }
            // Row limit is the declared max capped at 50, with 20 when max is absent. Example: max
            // 80 allows 50 rows; no max allows 20. Each cell must be a declared string of at most
            // 500 characters, or 2048 for url fields, and non-blank URLs are checked after
            // trimming.
            if ("list".equals(type)) {
                if (!(value instanceof JSONArray)
                        || ((JSONArray) value).length()
                        > Math.min(50, field.optInt("max", 20))) {
                    ErrorLogger2.fail("Lista de ajustes inv\u00e1lida");
                    return;
                }
                JSONArray declaredFields = field.getJSONArray("fields");
                LinkedHashMap<String, JSONObject> declaredItemFields = new LinkedHashMap<String, JSONObject>();
                for (int i = 0; i < declaredFields.length(); ++i) {
                    JSONObject itemField = declaredFields.getJSONObject(i);
                    declaredItemFields.put(itemField.getString("key"), itemField);
                }
                JSONArray rows = (JSONArray) value;
                for (int i = 0; i < rows.length(); ++i) {
                    JSONObject row = rows.getJSONObject(i);
                    Iterator<String> rowKeys = row.keys();
                    while (rowKeys.hasNext()) {
                        String rowKey = rowKeys.next();
                        JSONObject itemField = declaredItemFields.get(rowKey);
                        Object cell = row.get(rowKey);
                        if (itemField == null || !(cell instanceof String)
                                || ((String) cell).length()
                                > ("url".equals(itemField.optString("type")) ? 2_048 : 500)) {
                            ErrorLogger2.fail("Campo de lista inv\u00e1lido");
                            return;
                        }
                        if ("url".equals(itemField.optString("type"))
                                && !((String) cell).trim().isEmpty()) {
                            PluginSecurity.checkUrl(((String) cell).trim(), false);
                        }
                    }
                    // Required row fields are checked after the cells, so a row missing a required
                    // key fails even when all its present cells are valid.
                    for (JSONObject itemField : declaredItemFields.values()) {
                        if (Boolean.TRUE.equals(itemField.opt("required"))
                                && row.optString(itemField.getString("key"))
                                .trim().isEmpty()) {
                            ErrorLogger2.fail("Falta completar un campo obligatorio de la lista");
                            return;
                        }
                    }
                }
                continue;
            }
            // Strings are limited to 500 characters, or 2048 for url. A select value must equal
            // one option's "value" exactly; a string that is too long falls through to the generic
            // invalid-value failure.
            if (value instanceof String) {
                if (((String) value).length() <= ("url".equals(type) ? 2_048 : 500)) {
                    if ("url".equals(type) && !((String) value).isEmpty()) {
                        PluginSecurity.checkUrl((String) value, false);
                    }
                    if (!"select".equals(type)) continue;
                    JSONArray options = field.getJSONArray("options");
                    boolean allowed = false;
                    for (int j = 0; j < options.length(); ++j) {
                        if (!value.equals(options.getJSONObject(j).getString("value"))) continue;
                        allowed = true;
                    }
                    if (allowed) continue;
                    ErrorLogger2.fail("Opci\u00f3n no declarada");
                    return;
                }
            }
            ErrorLogger2.fail("Valor de ajuste inv\u00e1lido");
            return;
        }
        // Required fields must be present and non-blank: a missing key, JSON null, "", "   " or an
        // empty list all fail the check.
        for (Map.Entry<String, JSONObject> entry : fields.entrySet()) {
            JSONObject field = entry.getValue();
            if (!Boolean.TRUE.equals(field.opt("required"))) continue;
            Object value = settings.opt(entry.getKey());
            if (!(value == null || value == JSONObject.NULL || value instanceof String
                    && ((String) value).trim().isEmpty()
                    || value instanceof JSONArray
                    && ((JSONArray) value).length() == 0)) continue;
            ErrorLogger2.fail("Configura los ajustes obligatorios del plugin antes de reproducir");
            return;
        }
    }

    /**
     * Decides whether a search entry is the requested title. It returns REJECT, MATCH, CONFIRM
     * (series only) or NEEDS_NAMES when it cannot decide without title forms, meaning names is
     * null. Id evidence wins first. Then titles are compared through variants,
     * prefix-plus-editorial-suffix forms, year windows, rival titles with the same name, and
     * split-title corroboration, in that order.
     */
    public static PluginTitleMatch.Verdict verdictFor(JSONObject entry, SearchRequest request, SearchSuggestionSet names) {
        SearchSuggestionSet forms = names;
        String requestKind = request.kind;
        int requestSeason = request.season;
        boolean series = "series".equals(requestKind);
        boolean kindMatches = request.kind.equals(entry.optString("kind"));
        PluginTitleMatch.Verdict reject = PluginTitleMatch.Verdict.REJECT;
        // The kind must match exactly. For series, an entry season of 0 or more must equal the
        // requested one; a missing or negative season is not compared.
        if (!kindMatches
                || (series && entry.has("season")
                && entry.optInt("season", -1) >= 0
                && entry.optInt("season") != requestSeason)) {
            return reject;
        }
        JSONObject ids = entry.optJSONObject("ids");
        // Any non-null verdict from the tmdb/imdb ids decides the result outright, before titles
        // are looked at.
        PluginTitleMatch.Verdict idVerdict = ids == null ? null : TitleParser.matchVerdict(ids.opt("tmdb"),
                ids.opt("imdb"), request.tmdbId, request.imdbId, names);
        if (idVerdict != null) return idVerdict;

        Object titleValue = entry.opt("title");
        String title = titleValue instanceof String ? (String) titleValue : "";
        int fileYear = TitleParser.extractYear(entry.opt("year"));
        int season = series ? requestSeason : -1;
        String requestTitle = request.title;
        int requestYear = request.year;
        // Blank titles and titles over 300 characters are always rejected.
        if (title.trim().isEmpty() || title.length() > 300) return reject;
        if (names == null) forms = SearchSuggestionSet.EMPTY;
        // Slot 0 holds the request year when it is valid, slot 1 the year from the title forms,
        // and 0 marks a slot with no value. Example: request year 2010 with no forms gives {2010,
        // 0}.
        int[] referenceYears = new int[]{TitleParser.isPlausibleYear(requestYear) ? requestYear : 0, forms.flags};
        List otherForms = forms.remainingDisplay;
        List secondaryForms = forms.secondaryDisplay;
        List primaryForms = forms.primaryDisplay;
        boolean hasReferenceYear = referenceYears[0] > 0 || referenceYears[1] > 0;
        // With no forms and no reference year the title alone cannot be judged, so the caller is
        // told to fetch names.
        if (names == null && !hasReferenceYear) return PluginTitleMatch.Verdict.NEEDS_NAMES;

        // The first valid year inside the title wins over the entry's "year" field when
        // releaseYear is computed.
        Matcher years = TitleParser.YEAR.matcher(title);
        int titleYear = 0;
        while (years.find()) {
            int value = Integer.parseInt(years.group(1));
            if (TitleParser.isPlausibleYear(value)) {
                titleYear = value;
                break;
            }
        }
        if (!TitleParser.isPlausibleYear(fileYear)) fileYear = 0;
        int releaseYear = titleYear > 0 ? titleYear : fileYear;
        // For series, only the reference years go into the criteria. For movies, the title and
        // file years go in as well, ahead of the reference years.
        MatchCriteria criteria = new MatchCriteria(series ? season : -1, series,
                series ? new int[]{referenceYears[0], referenceYears[1]}
                        : new int[]{titleYear, fileYear, referenceYears[0], referenceYears[1]});
        ArrayList fileVariants = TitleParser.normalizeAll(TitleParser.tokenVariants(title), criteria);
        if (fileVariants.isEmpty()) return reject;
        List requestVariants = TitleParser.tokenVariants(requestTitle);
        boolean requestMatch = TitleParser.anyTokensMatch(fileVariants, requestVariants, criteria);
        // Las formas secundarias solo cuentan cuando el resultado y la referencia tienen año.
        boolean useSecondary = releaseYear > 0 && hasReferenceYear;
        // Aliases are tried in order: request variants, then primary forms, then secondary forms
        // only when useSecondary holds.
        ArrayList aliasGroups = new ArrayList<>();
        aliasGroups.add(requestVariants);
        if (names != null) {
            aliasGroups.addAll(primaryForms);
            if (useSecondary) aliasGroups.addAll(secondaryForms);
        }
        ArrayList fileTokens = TitleParser.stripTrailingNoise(TitleParser.tokenize(title, false), criteria);
        List suffix = null;
        // Looks for an alias that is a strict prefix of the file tokens and leaves only an
        // editorial suffix. Example: file tokens [a,b,c] and alias [a,b] give suffix [c], kept
        // only if isEditorialSuffix accepts it; otherwise the search moves on, and suffix ends up
        // null when no alias qualifies.
        for (int group = 0; suffix == null && group < aliasGroups.size(); group++) {
            Iterator aliases = ((List) aliasGroups.get(group)).iterator();
            while (true) {
                if (!aliases.hasNext()) {
                    suffix = null;
                    break;
                }
                ArrayList baseTokens = TitleParser.stripTrailingNoise((List) aliases.next(), criteria);
                if (!baseTokens.isEmpty()
                        && fileTokens.size() > baseTokens.size()
                        && fileTokens.subList(0, baseTokens.size()).equals(baseTokens)) {
                    suffix = fileTokens.subList(baseTokens.size(), fileTokens.size());
                    if (TitleParser.containsPartMarker(suffix)) break;
                }
            }
        }
        List prefixed = suffix != null ? fileTokens : null;
        if (prefixed == null) {
            // Admite un único bloque entre corchetes con términos editoriales tras el título.
            Matcher groups = TitleParser.BRACKETED_TEXT.matcher(title);
            // One block is enough: an editorial word alone, or an edition word next to an
            // editorial word in either order. Here the alias may also equal the whole file token
            // list, because the bracket text is the suffix.
            ArrayList editorialTerms;
            while (true) {
                if (!groups.find()) {
                    editorialTerms = null;
                    break;
                }
                String block = groups.group();
                editorialTerms = TitleParser.tokenize(block.substring(1, block.length() - 1), false);
                if (editorialTerms.size() == 1 && TitleParser.isEditorialWord((String) editorialTerms.get(0))) {
                    break;
                }
                if (editorialTerms.size() == 2) {
                    Set editionWords = TitleParser.EDITION_WORDS;
                    if (editionWords.contains(editorialTerms.get(0))
                            && TitleParser.isEditorialWord((String) editorialTerms.get(1))
                            || TitleParser.isEditorialWord((String) editorialTerms.get(0))
                            && editionWords.contains(editorialTerms.get(1))) {
                        break;
                    }
                }
            }
            for (int group = 0;
                 editorialTerms != null && prefixed == null
                         && group < aliasGroups.size();
                 group++) {
                for (List alias : (List<List>) aliasGroups.get(group)) {
                    ArrayList baseTokens = TitleParser.stripTrailingNoise(alias, criteria);
                    if (!baseTokens.isEmpty() && fileTokens.size() >= baseTokens.size()
                            && fileTokens.subList(0, baseTokens.size()).equals(baseTokens)) {
                        prefixed = TitleParser.stripTrailingNoise(TitleParser.tokenize(title, true), criteria);
                        suffix = editorialTerms;
                        break;
                    }
                }
            }
        }
        // Without names, a suffix made only of numbers rejects the entry and any other token asks
        // for names. With names, the prefixed tokens must still match the request, a primary form,
        // or a secondary form when allowed.
        if (prefixed != null) {
            if (names == null) {
                for (Object token : suffix) {
                    if (!TitleParser.DIGITS.matcher((String) token).matches()) {
                        return PluginTitleMatch.Verdict.NEEDS_NAMES;
                    }
                }
                return reject;
            }
            List single = Collections.singletonList(prefixed);
            if (!TitleParser.anyTokensMatch(single, requestVariants, criteria)
                    && !TitleParser.matchesAnyCandidate(single, primaryForms, criteria)
                    && (!useSecondary || !TitleParser.matchesAnyCandidate(single, secondaryForms, criteria))) {
                return reject;
            }
        }
        // Extra tokens relative to the request are computed only when the request variants did not
        // match. The primary forms are tried later, at the end, if this stays null.
        List extra = requestMatch ? null : TitleParser.stripMatchedPrefix(fileVariants, requestVariants, criteria);
        boolean yearCompatible = true;
        // Slots with year 0 are skipped. A series passes when the release year is at most two
        // before the reference; a movie passes when it is within two years either way. Example:
        // movie release 2013 with references {2010, 0} fails slot 0 and slot 1 is skipped, so the
        // years are incompatible.
        if (releaseYear > 0) {
            for (int index = 0; index < 2; index++) {
                int reference = referenceYears[index];
                if (reference <= 0) continue;
                if (series ? releaseYear >= reference - 2 : Math.abs(releaseYear - reference) <= 2) {
                    yearCompatible = true;
                    break;
                }
                yearCompatible = false;
            }
        }
        if (!yearCompatible) {
            return names != null ? reject : PluginTitleMatch.Verdict.NEEDS_NAMES;
        }
        if (requestMatch) return PluginTitleMatch.Verdict.MATCH;
        if (names == null) return PluginTitleMatch.Verdict.NEEDS_NAMES;
        if (TitleParser.matchesAnyCandidate(fileVariants, primaryForms, criteria)) return PluginTitleMatch.Verdict.MATCH;
        // Example: release 2015, references {2010, 0}, another title with the same name from 2014.
        // The closest reference is 5 years away against 1 for the other title, so the entry is
        // rejected. If the other title were from 2000, 5 is less than 15 and the check moves on.
        for (int index = 0; index < otherForms.size(); index++) {
            if (!TitleParser.anyTokensMatch(fileVariants, (List) otherForms.get(index), criteria)) continue;
            // Otra obra con el mismo nombre solo se descarta si su año está más cerca del resultado.
            int otherYear = forms.priorities[index];
            if (releaseYear <= 0 || otherYear <= 0) return reject;
            int closest = Integer.MAX_VALUE;
            for (int reference : referenceYears) {
                if (reference > 0) closest = Math.min(closest, Math.abs(releaseYear - reference));
            }
            if (closest >= Math.abs(releaseYear - otherYear)) return reject;
        }
        if (useSecondary && TitleParser.matchesAnyCandidate(fileVariants, secondaryForms, criteria)) {
            return PluginTitleMatch.Verdict.MATCH;
        }
        // Splits the title on separators and counts parts that carry substance, meaning at least
        // one word outside the stop words, markers and, for series, series words. Each such part
        // must match the request, a primary form, or an allowed secondary form that does not also
        // match another title. Two corroborated parts give MATCH.
        if (!forms.isEmpty()) {
            int corroborated = 0;
            for (String part : TitleParser.TITLE_SEPARATOR.split(title)) {
                if (part.trim().isEmpty()) continue;
                ArrayList partVariants = TitleParser.normalizeAll(TitleParser.tokenVariants(part), criteria);
                if (partVariants.isEmpty()) continue;
                List firstVariant = (List) partVariants.get(0);
                boolean seriesCriteria = criteria.series;
                boolean substantive = false;
                for (Object word : firstVariant) {
                    String text = (String) word;
                    if (!TitleParser.STOP_WORDS.contains(text)
                            && !TitleParser.MARKER_PATTERN.matcher(text).matches()
                            && !(seriesCriteria && TitleParser.SERIES_WORDS.contains(text))) {
                        substantive = true;
                        break;
                    }
                }
                if (!substantive) continue;
                if (!TitleParser.anyTokensMatch(partVariants, requestVariants, criteria)
                        && !TitleParser.matchesAnyCandidate(partVariants, primaryForms, criteria)
                        && (!useSecondary || TitleParser.matchesAnyCandidate(partVariants, otherForms, criteria)
                        || !TitleParser.matchesAnyCandidate(partVariants, secondaryForms, criteria))) {
                    // Una parte sin respaldo anula la confirmación por partes.
                    corroborated = 0;
                    break;
                }
                corroborated++;
            }
            if (corroborated >= 2) return PluginTitleMatch.Verdict.MATCH;
        }
        // A prefix-plus-suffix form that nothing above confirmed is rejected here rather than
        // judged by extra tokens.
        if (prefixed != null) return reject;
        // The first non-null extra-token list is kept, from the request if already computed,
        // otherwise from the primary forms in order.
        for (int index = 0; extra == null && index < primaryForms.size(); index++) {
            extra = TitleParser.stripMatchedPrefix(fileVariants, (List) primaryForms.get(index), criteria);
        }
        // For the remaining cases: no extra tokens, or only editorial ones, rejects. A series then
        // needs confirmation. A movie is accepted only when no forms were available.
        if (extra == null || TitleParser.containsPartMarker(extra)) return reject;
        if (series) return PluginTitleMatch.Verdict.CONFIRM;
        if (!forms.isEmpty()) return reject;
        return PluginTitleMatch.Verdict.MATCH;
    }

    /**
     * Accepts either a bare array or an object with an "items" array; an object without "items"
     * makes getJSONArray throw.
     */
    public static JSONArray parseList(String json) throws JSONException {
        Object parsed = JsonParser.parse(json);
        if (parsed instanceof JSONArray) return (JSONArray) parsed;
        if (parsed instanceof JSONObject) return ((JSONObject) parsed).getJSONArray("items");
        ErrorLogger2.fail("Lista del plugin inv\u00e1lida");
        return null;
    }

    /**
     * Validates the whole catalog and returns the items visible in the requested context. Any
     * invalid item, or any repeated id, fails the entire catalog instead of just dropping that
     * item.
     */
    public static ArrayList<JSONObject> parseCatalog(JSONObject catalog, boolean adultContext) throws JSONException {
        Object schemaVersion = catalog.get("schema_version");
        // Both checks are needed: 1.5 has intValue 1 but doubleValue 1.5, so only an exact 1
        // passes.
        if (!(schemaVersion instanceof Number) || ((Number) schemaVersion).intValue() != 1
                || ((Number) schemaVersion).doubleValue() != 1.0) {
            ErrorLogger2.fail("Contrato del panel no compatible");
            return null;
        }
        JSONObject config = catalog.getJSONObject("config");
        if (!"client".equals(config.getString("execution"))
                || !(config.get("api_auth_required") instanceof Boolean)) {
            ErrorLogger2.fail("Configuraci\u00f3n de Plugins inv\u00e1lida");
            return null;
        }
        // The TTL must be an integral number from 15 to 3600 seconds. Example: 30.0 is accepted as
        // 30, while 30.5 and 10 fail.
        Object ttlValue = config.get("cache_ttl");
        if (!(ttlValue instanceof Number)
                || ((Number) ttlValue).doubleValue() != ((Number) ttlValue).intValue()) {
            ErrorLogger2.fail("Cach\u00e9 de Plugins inv\u00e1lida");
            return null;
        }
        int ttl = ((Number) ttlValue).intValue();
        if (ttl < 15 || ttl > 3_600) {
            ErrorLogger2.fail("Cach\u00e9 de Plugins inv\u00e1lida");
            return null;
        }
        JSONArray items = catalog.getJSONArray("items");
        if (items.length() > 1_000) {
            ErrorLogger2.fail("Cat\u00e1logo de Plugins demasiado grande");
            return null;
        }
        ArrayList<JSONObject> out = new ArrayList<JSONObject>();
        HashSet<String> ids = new HashSet<String>();
        for (int i = 0; i < items.length(); ++i) {
            JSONObject item = items.getJSONObject(i);
            String id = item.getString("id");
            String revision = item.getString("revision");
            // Ids must be 32 and revisions 64 lowercase hex characters; uppercase hex fails.
            if (!id.matches("[a-f0-9]{32}") || !revision.matches("[a-f0-9]{64}")) {
                ErrorLogger2.fail("Identidad/revisi\u00f3n del plugin inv\u00e1lida");
                return null;
            }
            // Solo se exige que existan manifest y source; sus textos no se usan aquí.
            JSONObject manifest = item.getJSONObject("manifest");
            item.optString("label", manifest.optString("name", "Plugin"));
            String activationError = "";
            manifest.optString("author", "");
            manifest.optString("version", "");
            JSONObject source = item.getJSONObject("source");
            JSONObject sourceIdentity = item.optJSONObject("original_identity");
            if (sourceIdentity != null && Boolean.TRUE.equals(sourceIdentity.opt("verified"))) {
                sourceIdentity.optString("value", source.optString("identity"));
            } else {
                source.optString("identity", source.optString("manifest_url"));
            }
            item.optString("icon_url", "");
            // Only the four known section names are allowed, and repeats are dropped while the
            // first-seen order is kept.
            JSONArray placements = item.getJSONArray("placements");
            ArrayList<String> validatedPlacements = new ArrayList<String>();
            for (int p = 0; p < placements.length(); ++p) {
                String placement = placements.getString(p);
                if (!Arrays.asList(new String[]{"movies", "series", "live", "adult"}).contains(placement)) {
                    ErrorLogger2.fail("Secci\u00f3n de plugin inv\u00e1lida");
                    return null;
                }
                if (validatedPlacements.contains(placement)) continue;
                validatedPlacements.add(placement);
            }
            List<String> placementList = Collections.unmodifiableList(validatedPlacements);
            JSONObject activation = item.optJSONObject("activation");
            boolean canToggle;
            boolean enabledByDefault;
            if (activation != null) {
                String mode = activation.optString("mode");
                Object defaultValue = activation.opt("enabled_by_default");
                Object toggleValue = activation.opt("user_can_toggle");
                if (defaultValue instanceof Boolean && toggleValue instanceof Boolean) {
                    if ("mandatory".equals(mode)
                            && Boolean.TRUE.equals(defaultValue)
                            && Boolean.FALSE.equals(toggleValue)) {
                        canToggle = false;
                        enabledByDefault = true;
                    } else {
                        if ((("default_enabled".equals(mode) && Boolean.TRUE.equals(defaultValue))
                                || ("default_disabled".equals(mode) && Boolean.FALSE.equals(defaultValue)))
                                && Boolean.TRUE.equals(toggleValue)) {
                            enabledByDefault = (Boolean) defaultValue;
                        } else {
                            activationError = "Pol\u00edtica de activaci\u00f3n incompatible";
                            enabledByDefault = true;
                        }
                        canToggle = true;
                    }
                } else {
                    activationError = "Pol\u00edtica de activaci\u00f3n incompatible";
                    enabledByDefault = true;
                    canToggle = true;
                }
            } else {
                enabledByDefault = true;
                canToggle = true;
            }
            if (canToggle) {
                activationError.isEmpty();
            }
            if (enabledByDefault) {
                activationError.isEmpty();
            }
            if (!ids.add(id)) {
                ErrorLogger2.fail("Identidad de plugin duplicada");
                return null;
            }
            // The adult catalog keeps only items with live_adult_enabled set to true. The main
            // catalog drops items that require adult access or are placed in "adult".
            if (adultContext ? Boolean.TRUE.equals(item.opt("live_adult_enabled"))
                    : !Boolean.TRUE.equals(item.opt("requires_adult"))
                    && !placementList.contains("adult")) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Builds a SearchSuggestionSet from the plugin's __titleForms reply. The primary, regional and
     * extended lists each keep at most 100 strings.
     */
    public static SearchSuggestionSet parseTitleForms(String raw) {
        JSONObject value = JsonParser.parseObject(raw);
        ArrayList<String> others = new ArrayList<String>();
        JSONArray values = value.optJSONArray("others");
        // others and otherYears are filled in step, with "" and year 0 for unusable elements, so
        // index i of one always refers to the same entry as index i of the other. verdictFor
        // relies on this when it reads otherYears by index.
        int length = values == null ? 0 : Math.min(values.length(), 100);
        int[] otherYears = new int[length];
        for (int index = 0; index < length; index++) {
            JSONObject item = values.optJSONObject(index);
            Object titleValue = item == null ? null : item.opt("title");
            others.add(titleValue instanceof String ? (String) titleValue : "");
            otherYears[index] = item == null ? 0 : TitleParser.extractYear(item.opt("year"));
        }
        Object imdb = value.opt("imdb");
        return new SearchSuggestionSet(stringList(value.optJSONArray("primary")),
                stringList(value.optJSONArray("regional")),
                stringList(value.optJSONArray("extended")), others,
                otherYears, TitleParser.extractYear(value.opt("year")),
                imdb instanceof String ? (String) imdb : "");
    }

    /**
     * Waits up to 30 seconds for readiness, then requires the endpoint to be loaded and the
     * descriptor to be trusted and available. Unlike requireEndpoint it does not check enabled,
     * placement or the adult source. callPlugin uses it for the settings functions.
     */
    public final PluginEndpoint awaitAuthorized(String pluginId) throws InterruptedException {
        if (!readyLatch.await(30L, TimeUnit.SECONDS)) {
            ErrorLogger2.fail("Plugins est\u00e1 iniciando. Intenta de nuevo");
            return null;
        }
        PluginDescriptor descriptor = findDescriptor(pluginId);
        PluginEndpoint endpoint = this.endpoints.get(pluginId);
        if (endpoint == null || descriptor == null || !descriptor.trusted || !descriptor.eligible) {
            ErrorLogger2.fail("El plugin necesita autorizaci\u00f3n en Ajustes");
            return null;
        }
        return endpoint;
    }

    /**
     * Turns one matching search entry into a PluginResult, or adds nothing. A movie is added as it
     * stands, with season and episode -1. A series triggers an "episodes" call with no deadline,
     * is checked against the series ids, and must contain the requested episode with its own ref.
     */
    public final void addResult(ArrayList results, PluginEndpoint endpoint, PluginDescriptor descriptor,
                                JSONObject entry, SearchRequest request, SearchSuggestionSet forms,
                                boolean requireIdMatch, CancelSignal cancelSignal) throws JSONException {
        String ref = refOf(entry);
        if (ref.isEmpty()) return;
        Object titleValue = entry.opt("title");
        String title = titleValue instanceof String ? (String) titleValue : request.title;
        int episode = request.episode;
        int season = request.season;
        if (!"series".equals(request.kind)) {
            results.add(new PluginResult(descriptor.pluginId, descriptor.label, title, ref, request, -1, -1, null));
            return;
        }
        Object episodes = JsonParser.parse(callPlugin(endpoint, "episodes", JSONObject.quote(ref),
                cancelSignal, Long.MAX_VALUE));
        JSONObject seriesInfo = episodes instanceof JSONObject ? ((JSONObject) episodes).optJSONObject("series") : null;
        JSONObject ids = seriesInfo == null ? null : seriesInfo.optJSONObject("ids");
        PluginTitleMatch.Verdict verdict = null;
        if (ids != null) {
            verdict = TitleParser.matchVerdict(ids.opt("tmdb"), ids.opt("imdb"), request.tmdbId, request.imdbId, forms);
        }
        // REJECT from the ids always drops the entry. When requireIdMatch is set, only an explicit
        // MATCH is kept, so a series without ids is dropped too.
        if (verdict == PluginTitleMatch.Verdict.REJECT
                || requireIdMatch && verdict != PluginTitleMatch.Verdict.MATCH) {
            return;
        }
        // The entry's season, or -1, becomes the owner season for episodes that omit their own.
        JSONObject match = findEpisode(episodes, season, episode, entry.optInt("season", -1));
        if (match == null) return;
        String episodeRef = refOf(match);
        int matchSeason = match.optInt("season", season);
        int matchEpisode = match.optInt("episode", match.optInt("number", episode));
        // The entry title is tried before the request title; the first one that prefixes the
        // episode title is stripped from it.
        String[] showTitles = {title, request.title};
        Object episodeTitleValue = match.opt("title");
        String episodeTitle = episodeTitleValue instanceof String ? ((String) episodeTitleValue).trim() : "";
        // El título del episodio solo se conserva si aporta algo más que el nombre
        // de la serie y su numeración.
        boolean keepEpisodeTitle = false;
        if (episodeTitle.length() <= 120) {
            Set episodeWords = TitleParser.EPISODE_WORDS;
            ArrayList tokens = TitleParser.stripTrailingNoise(TitleParser.tokenize(episodeTitle, false),
                    new MatchCriteria(-1, true, new int[0]));
            for (String showTitle : showTitles) {
                if (showTitle == null || showTitle.length() > 300) continue;
                ArrayList showTokens = TitleParser.stripTrailingNoise(TitleParser.tokenize(showTitle, false),
                        new MatchCriteria(-1, true, new int[0]));
                if (showTokens.isEmpty() || tokens.size() < showTokens.size()) continue;
                if (tokens.subList(0, showTokens.size()).equals(showTokens)) {
                    tokens = new ArrayList<>(tokens.subList(showTokens.size(), tokens.size()));
                    break;
                }
            }
            // Part words count as filler only when an episode word is also present. Example: if
            // the tokens left after stripping are just an episode word and a number, the title is
            // cleared; any other meaningful word keeps it.
            boolean hasEpisodeWord = false;
            for (Object token : tokens) {
                hasEpisodeWord |= episodeWords.contains((String) token);
            }
            for (Object token : tokens) {
                String word = (String) token;
                if (!(TitleParser.DIGITS.matcher(word).matches()
                        || episodeWords.contains(word)
                        || TitleParser.EPISODE_NUMBER_PATTERN.matcher(word).matches()
                        || TitleParser.EPISODE_MARKER.matcher(word).matches()
                        || hasEpisodeWord && TitleParser.PART_WORDS.contains(word)
                        || TitleParser.STOP_WORDS.contains(word))) {
                    keepEpisodeTitle = true;
                    break;
                }
            }
        }
        if (!keepEpisodeTitle) episodeTitle = "";
        results.add(new PluginResult(descriptor.pluginId, descriptor.label, title, episodeRef, request,
                matchSeason, matchEpisode, episodeTitle));
    }

    /**
     * Does nothing in adult mode while the gate is locked. Otherwise a refresh starts when forced,
     * when the catalog URL differs from the one stored, or when the TTL has elapsed. Example:
     * cacheTtl 300 with fetchedAt 0 is always stale. If a refresh is already running, the
     * compareAndSet fails and this call is skipped, not queued.
     */
    public final void refreshCatalog(boolean force) {
        if (adultMode && !AdultGate.isUnlocked()) return;
        CancelSignal signal = null;
        if (force && adultMode) resolvedCache = null;
        if ((force || !catalogEndpoint.equals(catalogUrl())
                || System.currentTimeMillis() - fetchedAt >= cacheTtl * 1000L)
                && refreshing.compareAndSet(false, true)) {
            // The status is reset before queueing the task. If submit is rejected, the busy
            // message replaces this status and the refresh can be started again.
            statusState.update(new PluginStatus(true, ""));
            if (adultMode) signal = new CancelSignal(true);
            refreshSignal = signal;
            submit(new DispatchTask3(0, this, signal));
        }
    }

    /**
     * Produces a playable stream for a saved channel. It tries, in order: the channel's own
     * unexpired stream, a resolve call on its ref, and finally finding the channel again by id in
     * its category or search pages. In adult mode the plugin's category list is loaded first, and
     * channels from categories no longer enabled are refused unless they came from a search.
     */
    public final Plugin resolveChannel(PluginEndpoint endpoint, String pluginId, ChannelEntry2 channel,
                                       boolean refresh, CancelSignal cancelSignal, long deadlineNanos)
            throws IOException, JSONException {
        try {
            ChannelEntry2 current = channel;
            String categoryRef = channel.categoryRef;
            String searchQuery = channel.searchQuery;
            String ref = channel.ref;
            JSONObject stream = channel.stream;
            if (channel.adult != adultMode) {
                ErrorLogger2.fail("El canal pertenece a otro contexto de TV");
                return null;
            }
            if (adultMode) {
                ensureCategories(endpoint, pluginId, cancelSignal);
                if (searchQuery.isEmpty()
                        && !categoryRefs.getOrDefault(pluginId, Collections.<String>emptySet()).contains(categoryRef)) {
                    ErrorLogger2.fail("La categor\u00eda ya no est\u00e1 habilitada para TV +18");
                    return null;
                }
            }
            // A stored expiresAt below 10000000000 is read as seconds and turned into
            // milliseconds; 0 or missing means no expiry. Example: 5000000000 becomes
            // 5000000000000.
            if (!refresh && stream != null) {
                long now = System.currentTimeMillis();
                long expiresAt = stream.optLong("expiresAt", 0L);
                if (expiresAt <= 0L) {
                    expiresAt = 0L;
                } else if (expiresAt < 10000000000L) {
                    expiresAt *= 1000L;
                }
                // Streams marked for per-request signing cannot be used directly. On an
                // IOException or JSONException the code falls back to resolve when a ref exists,
                // and rethrows when it does not.
                if (expiresAt <= 0L || expiresAt > now) {
                    Exception failure;
                    try {
                        if ("request".equals(stream.optString("signing"))) {
                            throw new IOException("Un canal directo firmado debe ofrecer resolve");
                        }
                        return toStream(pluginId, channel, stream);
                    } catch (Exception error) {
                        if (!(error instanceof IOException) && !(error instanceof JSONException)) throw error;
                        failure = error;
                    }
                    if (ref.isEmpty()) throw failure;
                }
            }
            if (!ref.isEmpty()) {
                return toStream(pluginId, channel, JsonParser.parseObject(
                        callPlugin(endpoint, "resolve", JSONObject.quote(ref), cancelSignal, deadlineNanos)));
            }
            // A channel with neither category ref nor search query gets its category ref from a
            // liveCategories lookup by category id, using the category's ref or its id. If no
            // category matches, the check below fails.
            if (categoryRef.isEmpty() && searchQuery.isEmpty()) {
                JSONArray categories = parseList(callPlugin(endpoint, "liveCategories", "null", cancelSignal, deadlineNanos));
                if (categories.length() > 200) {
                    ErrorLogger2.fail("Las categor\u00edas superan el contrato del plugin");
                    return null;
                }
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    if (Boolean.TRUE.equals(category.opt("adult")) == adultMode
                            && channel.categoryId.equals(category.optString("id"))) {
                        current = new ChannelEntry2(channel.id, channel.name, channel.logo, channel.ref,
                                channel.categoryId, category.optString("ref", category.getString("id")),
                                channel.cursor, "", null, this.adultMode);
                        break;
                    }
                }
            }
            String currentQuery = current.searchQuery;
            String currentCategoryRef = current.categoryRef;
            if (currentCategoryRef.isEmpty() && currentQuery.isEmpty()) {
                ErrorLogger2.fail("El canal no conserva su categor\u00eda ni su b\u00fasqueda de origen");
                return null;
            }
            // Busca el canal por su id recorriendo las páginas de su categoría o búsqueda.
            ChannelPager pager = new ChannelPager(this, endpoint, cancelSignal, deadlineNanos, pluginId);
            String cursor = current.cursor;
            String channelId = current.id;
            ChannelEntry2 found = null;
            ChannelPage firstPage = null;
            int pages = 0;
            int total = 0;
            // The saved cursor's page is fetched first and counts as one page. An IOException
            // there is ignored, and the full scan below starts from the first page.
            if (!cursor.isEmpty()) {
                int firstSize = 0;
                try {
                    firstPage = pager.page(currentCategoryRef, currentQuery, cursor);
                    List items = firstPage.items;
                    firstSize = items.size();
                    for (Object item : items) {
                        if (((ChannelEntry2) item).id.equals(channelId)) {
                            found = (ChannelEntry2) item;
                            break;
                        }
                    }
                } catch (Exception error) {
                    if (!(error instanceof IOException)) throw error;
                }
                total = firstSize;
                pages = 1;
            }
            // Scans from the empty cursor. seenCursors stops a plugin that loops its cursors, and
            // the limits are 200 pages and 10000 channels. When the scan reaches the saved cursor,
            // the page fetched earlier is reused without counting it again. Example: with saved
            // cursor "p5", the first page counts once and is never fetched a second time.
            if (found == null) {
                HashSet<String> seenCursors = new HashSet<String>();
                String next = "";
                while (true) {
                    if (pages >= 200) {
                        ErrorLogger2.fail("La paginaci\u00f3n de canales supera el contrato del plugin");
                        return null;
                    }
                    if (!seenCursors.add(next)) {
                        ErrorLogger2.fail("El plugin repite el cursor de canales");
                        return null;
                    }
                    ChannelPage page;
                    if (firstPage != null && next.equals(cursor)) {
                        page = firstPage;
                    } else {
                        page = pager.page(currentCategoryRef, currentQuery, next);
                        pages++;
                        total += page.items.size();
                    }
                    next = page.next;
                    if (total > 10000) {
                        ErrorLogger2.fail("El cat\u00e1logo de canales supera el contrato del plugin");
                        return null;
                    }
                    for (Object item : page.items) {
                        if (((ChannelEntry2) item).id.equals(channelId)) {
                            found = (ChannelEntry2) item;
                            break;
                        }
                    }
                    if (found != null) break;
                    if (next.isEmpty()) {
                        ErrorLogger2.fail("El canal ya no est\u00e1 disponible en esta fuente");
                        return null;
                    }
                }
            }
            String foundRef = found.ref;
            JSONObject foundStream = found.stream;
            // The page's inline stream is used only when unexpired and not signed per request;
            // otherwise the found channel's ref is resolved, and with neither the call fails.
            if (foundStream != null) {
                long now = System.currentTimeMillis();
                long expiresAt = foundStream.optLong("expiresAt", 0L);
                if (expiresAt <= 0L) {
                    expiresAt = 0L;
                } else if (expiresAt < 10000000000L) {
                    expiresAt *= 1000L;
                }
                if ((expiresAt <= 0L || expiresAt > now) && !"request".equals(foundStream.optString("signing"))) {
                    return toStream(pluginId, found, foundStream);
                }
            }
            if (!foundRef.isEmpty()) {
                return toStream(pluginId, found, JsonParser.parseObject(
                        callPlugin(endpoint, "resolve", JSONObject.quote(foundRef), cancelSignal, deadlineNanos)));
            }
            ErrorLogger2.fail("El proveedor no entreg\u00f3 una autorizaci\u00f3n vigente para el canal");
            return null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Any change to the plugin revision, its touch stamp or the signal session gives a different
     * key. Example: plugin "p", revision "r", no touch stamp and session 3 give "p:r:0:3".
     */
    public final String resolveKey(PluginEndpoint endpoint, CancelSignal cancelSignal) {
        String pluginId = endpoint.pluginId;
        return pluginId + ":" + endpoint.fingerprint + ":" + touchStamp(pluginId) + ":" + cancelSignal.session;
    }

    /**
     * An IOException's own message is shown only if it has at most 200 characters and contains
     * neither "http" nor "token". Example: "timeout" is shown as is, while a message quoting an
     * http URL is replaced by the generic text.
     */
    public final String errorMessageFor(Exception e) {
        if (PluginSecurity.isFakeIp(e)) return this.context.getString(R.string.plugins_fake_ip_vpn);
        if (e instanceof IOException) {
            String message = e.getMessage();
            if (message != null && !message.contains("http") && !message.contains("token") && message.length() <= 200) {
                return message;
            }
        }
        return "No se pudo completar la consulta. Se conserva la \u00faltima copia v\u00e1lida.";
    }

    /**
     * With a null catalog, the existing file's catalog is kept and only the endpoint, etag and
     * fetch time are rewritten; nothing is written when no file exists. The file read is limited
     * to 2000000 bytes.
     */
    public final void saveCatalog(JSONObject catalog) throws IOException, JSONException {
        if (catalog == null) {
            if (!this.catalogFile.exists()) return;
            catalog = JsonParser.parseObject(new String(PluginFileStore.readBytes(2_000_000, this.catalogFile),
                    StandardCharsets.UTF_8)).getJSONObject("catalog");
        }
        PluginFileStore.write(this.catalogFile, new JSONObject().put("endpoint", this.catalogEndpoint)
                .put("etag", this.catalogEtag).put("fetched", this.fetchedAt).put("catalog", catalog)
                .toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Updates this instance's touchedAt entry, which resolveKey includes through touchStamp, and
     * republishes its descriptors. The sibling drops its cached settings, and loadFavorites reads
     * them again immediately; favorites the sibling already holds are not reloaded.
     */
    public final void markChanged(String pluginId) {
        this.touchedAt.compute(pluginId, new ComputeRemover(0));
        this.rebuildDescriptors();
        PluginCatalog sibling = this.adultMode ? PluginCatalog.instance : PluginCatalog.adultInstance;
        if (sibling != null && sibling != this) {
            sibling.settingsCache.remove(pluginId);
            sibling.loadFavorites(pluginId);
            sibling.touchedAt.compute(pluginId, new ComputeRemover(1));
            sibling.rebuildDescriptors();
        }
    }

    /**
     * Runs one plugin function and returns its raw string reply. Settings functions require only
     * authorization; all others require an enabled endpoint and settings that pass
     * validateSettings. The same check runs again after the reply, so a plugin disabled or
     * untrusted while the call was running has its result discarded.
     */
    public final String callPlugin(PluginEndpoint endpoint, String function, String payload,
                                   CancelSignal cancelSignal, long deadlineNanos) {
        try {
            boolean settingsCall = Arrays.asList(new String[]{"__hasExport", "validateSettings", "settingsStatus", "action"})
                    .contains(function);
            if (cancelSignal.isCancelled()) {
                ErrorLogger2.fail("Consulta cancelada");
                return null;
            }
            if (System.nanoTime() >= deadlineNanos) {
                ErrorLogger2.fail("El plugin tard\u00f3 demasiado en renovar el canal");
                return null;
            }
            String pluginId = endpoint.pluginId;
            if (settingsCall) {
                awaitAuthorized(pluginId);
            } else {
                requireEndpoint(pluginId, null);
            }
            if (!settingsCall) validateSettings(endpoint.manifest, pluginSettings(endpoint));
            CountDownLatch latch = new CountDownLatch(1);
            String[] resultHolder = {null};
            String[] errorHolder = {null};
            // The merged defaults and sanitized settings travel with every request, and
            // adult_context tells the runtime which context made the call.
            Bundle bundle = endpoint.buildRequest(function, payload,
                    pluginSettings(endpoint).toString(), true);
            bundle.putBoolean("adult_context", adultMode);
            PluginRuntime runtime = PluginRuntime.get(context);
            PluginReply callback = new PluginReply(resultHolder, latch, errorHolder);
            String requested = bundle.getString("function", "");
            // Runtime timeouts by function: sign 3 s, __validate 10 s, resolve 75 s, search,
            // liveSearch and __titleForms 20 s, everything else 30 s. These are separate from
            // deadlineNanos, which this method enforces itself.
            PluginCallback call = runtime.execute(bundle, callback,
                    "sign".equals(requested) ? 3000L
                            : "__validate".equals(requested) ? 10000L
                            : "resolve".equals(requested) ? 75000L
                            : !"search".equals(requested) && !"liveSearch".equals(requested)
                            && !"__titleForms".equals(requested)
                            ? 30000L : 20000L);
            cancelSignal.call = call;
            try {
                // Polls every 100 ms, so cancellation or the deadline is noticed within about that
                // delay and the runtime call is cancelled. An interrupt also cancels the call and
                // restores the thread's interrupt flag.
                while (!latch.await(100L, TimeUnit.MILLISECONDS)) {
                    if (cancelSignal.isCancelled()) {
                        call.cancel();
                        throw new IOException("Consulta cancelada");
                    }
                    if (System.nanoTime() >= deadlineNanos) {
                        call.cancel();
                        throw new IOException("El plugin tard\u00f3 demasiado en renovar el canal");
                    }
                }
            } catch (InterruptedException e) {
                call.cancel();
                Thread.currentThread().interrupt();
                ErrorLogger2.fail("Consulta cancelada");
                return null;
            }
            // Checked again because the latch can open just as the deadline passes or the signal
            // is cancelled.
            if (System.nanoTime() >= deadlineNanos) {
                ErrorLogger2.fail("El plugin tard\u00f3 demasiado en renovar el canal");
                return null;
            }
            if (cancelSignal.isCancelled()) {
                ErrorLogger2.fail("Consulta cancelada");
                return null;
            }
            // The runtime reports the fake-IP case as the localized message text, so it is matched
            // by string and raised as FakeIpException, which errorMessageFor maps back to that
            // same text.
            if (context.getString(R.string.plugins_fake_ip_vpn).equals(errorHolder[0])) {
                throw new PluginSecurity.FakeIpException();
            }
            String error = errorHolder[0];
            if (error != null || resultHolder[0] == null) {
                throw new IOException(error == null ? "El plugin no respondi\u00f3" : error);
            }
            pluginId = endpoint.pluginId;
            if (settingsCall) {
                awaitAuthorized(pluginId);
            } else {
                requireEndpoint(pluginId, null);
            }
            return resultHolder[0];
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Asks the plugin to sign one request URL, after checking the URL against the plugin's
     * manifest and settings. The 3000000000 ns deadline equals the 3000 ms runtime timeout for
     * sign. IOExceptions pass through unchanged; any other failure becomes a generic IOException.
     * Removing the signal in finally does nothing in the main context, where it is never added.
     */
    public final JSONObject sign(String pluginId, String url, String operation, String ref, String context) throws IOException {
        CancelSignal cancelSignal = new CancelSignal(this.adultMode);
        if (this.adultMode) this.activeSignals.add(cancelSignal);
        try {
            PluginEndpoint endpoint = this.requireEndpoint(pluginId, null);
            PluginSecurity.checkAllowedUrl(this.endpointOrNull(pluginId).manifest,
                    this.sanitizedSettings(pluginId), url, true, false, false);
            String result = this.callPlugin(endpoint, "sign",
                    new JSONObject().put("url", url)
                            .put("kind", operation)
                            .put("ref", ref)
                            .put("context", context)
                            .toString(), cancelSignal,
                    System.nanoTime() + 3000000000L);
            return JsonParser.parseObject(result);
        } catch (Exception e) {
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException("No se pudo autorizar la petici\u00f3n del video");
        } finally {
            this.activeSignals.remove(cancelSignal);
        }
    }

    /**
     * The label falls back to "Plugin" when the descriptor is gone. A positive expiresAt that is
     * already in the past fails before the stream is validated.
     */
    public final Plugin toStream(String pluginId, ChannelEntry2 channel, JSONObject stream) throws IOException {
        PluginDescriptor descriptor = findDescriptor(pluginId);
        String label = descriptor == null ? "Plugin" : descriptor.label;
        Plugin resolved = new Plugin(pluginId, label, channel.ref, channel.id, channel.categoryId,
                channel.categoryRef, channel.cursor, channel.searchQuery, stream, channel.adult);
        long expiresAt = resolved.expiresAt;
        if (expiresAt > 0L && expiresAt <= System.currentTimeMillis()) {
            ErrorLogger2.fail("La autorizaci\u00f3n del canal ya caduc\u00f3");
            return null;
        }
        validateStream(resolved, true);
        return resolved;
    }

    /**
     * Parses one live page from either a bare array or an object with "items" and an optional
     * "next". An absent or null next gives "", which marks the last page for resolveChannel. Items
     * that break the channel contract are skipped, and a repeated id keeps only its first row.
     */
    public final ChannelPage parseChannelPage(Object value, String categoryRef, String pluginId, int maxItems,
                                              String cursor, String searchQuery) throws JSONException {
        Set<String> allowedCategories = categoryIds.getOrDefault(pluginId, Collections.<String>emptySet());
        JSONArray items = value instanceof JSONArray ? (JSONArray) value : ((JSONObject) value).getJSONArray("items");
        Object nextValue = value instanceof JSONObject ? ((JSONObject) value).opt("next") : null;
        String next = nextValue != null && nextValue != JSONObject.NULL
                ? ((JSONObject) value).optString("next", "") : "";
        if (next.length() > 2_048 || items.length() > maxItems) {
            ErrorLogger2.fail("La p\u00e1gina de canales supera el contrato del plugin");
            return null;
        }
        ArrayList<ChannelEntry2> out = new ArrayList<ChannelEntry2>();
        HashSet<String> ids = new HashSet<String>();
        for (int i = 0; i < items.length(); ++i) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            // In adult mode a row is kept while browsing a category (empty search), or when a
            // search hit is flagged adult or sits in one of the plugin's stored category ids. The
            // main context keeps only rows not flagged adult.
            boolean itemAdult = adultMode
                    && (searchQuery.isEmpty()
                    || Boolean.TRUE.equals(item.opt("adult"))
                    || allowedCategories.contains(item.optString("categoryId")));
            if (adultMode && !itemAdult) continue;
            ChannelEntry2 entry = null;
            if (itemAdult || !Boolean.TRUE.equals(item.opt("adult"))) {
                Object idValue = item.opt("id");
                String id = idValue instanceof String || idValue instanceof Number
                        ? idValue.toString() : "";
                String title = item.optString("name", item.optString("title"));
                String ref = refOf(item);
                JSONObject channelStream = item.optJSONObject("stream");
                // The inline stream is copied before its expiresAt is normalized by
                // Plugin.expiryOf. If the copy fails, rows with a ref keep going without the
                // stream, and rows without one are skipped.
                if (channelStream != null) {
                    try {
                        channelStream = JsonParser.parseObject(channelStream.toString());
                        channelStream.put("expiresAt",
                                Plugin.expiryOf(channelStream, System.currentTimeMillis()));
                    } catch (JSONException ignored) {
                        if (ref.isEmpty()) continue;
                        channelStream = null;
                    }
                }
                if (id.matches("[A-Za-z0-9._~-]{1,128}") && !id.startsWith("~")
                        && title.length() <= 200
                        && (!ref.isEmpty() || channelStream != null)
                        && ref.length() <= 4_096
                        && categoryRef.length() <= 4_096
                        && (cursor == null || cursor.length() <= 2_048)
                        && searchQuery.length() <= 500) {
                    String logoUrl = item.optString("logo", item.optString("poster"));
                    String logo = "";
                    try {
                        PluginSecurity.checkUrl(logoUrl, true);
                        logo = ImageCacheStore.cacheUri(pluginId, logoUrl, itemAdult).toString();
                    } catch (IOException ignored) {
                    }
                    // The row category falls back to the page's category ref only when that ref is
                    // at most 128 characters; longer values end up empty.
                    String rowCategory = item.optString("categoryId",
                            categoryRef.length() <= 128 ? categoryRef : "");
                    if (rowCategory.length() > 128) rowCategory = "";
                    entry = new ChannelEntry2(id, title, logo, ref, rowCategory, categoryRef,
                            cursor, searchQuery, channelStream, itemAdult);
                }
            }
            if (entry == null || !ids.add(entry.id)) continue;
            out.add(entry);
        }
        return new ChannelPage(next, out);
    }

    /**
     * refreshCatalog compares this URL with catalogEndpoint, so a change of AppConfig2.baseUrl
     * makes the stored catalog stale.
     */
    public final String catalogUrl() {
        return AppConfig2.baseUrl + "v100/plugins"
                + (adultMode ? "?scope=live_adult&include_adult=1" : "");
    }

    /** Queues the refresh task; a rejected one ends the refresh, so a later one can start. */
    public final void submit(Runnable task) {
        try {
            ioExecutor.execute(task);
        } catch (RejectedExecutionException e) {
            refreshing.set(false);
            statusState.update(new PluginStatus(false, "Hay varias consultas de Plugins en curso."));
        }
    }

    /**
     * Only adult mode keeps categories. They are fetched again whenever the stored session differs
     * from the signal's. Example: categories stored for session 4 are reused for session 4 and
     * fetched again for session 5.
     */
    public final void ensureCategories(PluginEndpoint endpoint, String pluginId,
                                       CancelSignal cancelSignal) throws JSONException {
        if (!adultMode) return;
        if (categoryRefs.containsKey(pluginId)
                && Long.valueOf(cancelSignal.session).equals(categoryFetchedAt.get(pluginId))) {
            return;
        }
        String raw = callPlugin(endpoint, "liveCategories", "null",
                cancelSignal, Long.MAX_VALUE);
        storeCategories(parseList(raw), pluginId, cancelSignal);
    }

    /**
     * Returns cached forms when fresh, otherwise calls __titleForms with a 14 second deadline. A
     * failure that is not a cancellation stores EMPTY, which cachedTitleForm expires after two
     * minutes. A cancellation returns null and stores nothing.
     */
    public final SearchSuggestionSet titleFormsFor(PluginEndpoint endpoint,
                                                   SearchRequest request,
                                                   CancelSignal cancelSignal) {
        SearchSuggestionSet cached = cachedTitleForm(request);
        if (cached != null) return cached;
        SearchSuggestionSet fetched;
        try {
            // A non-numeric tmdbId makes Long.parseLong throw, which the catch handles like any
            // other failure.
            String raw = callPlugin(endpoint, "__titleForms",
                    new JSONObject().put("type", request.kind)
                            .put("tmdbId", Long.parseLong(request.tmdbId))
                            .toString(),
                    cancelSignal, System.nanoTime() + 14000000000L);
            fetched = parseTitleForms(raw);
        } catch (Exception ignored) {
            if (cancelSignal.isCancelled()) {
                ErrorLogger2.fail("Consulta cancelada");
                return null;
            }
            fetched = SearchSuggestionSet.EMPTY;
        }
        synchronized (titleFormCache) {
            titleFormCache.put(titleFormKey(request),
                    new TitleFormCacheEntry(fetched, SystemClock.elapsedRealtime()));
            // Evicts from the head of the access-ordered map until 32 entries remain, so the least
            // recently used forms go first.
            while (titleFormCache.size() > 32) {
                Iterator<String> iterator = titleFormCache.keySet().iterator();
                iterator.next();
                iterator.remove();
            }
        }
        return fetched;
    }

    /**
     * Linear search over the current snapshot; null when the id is unknown or was filtered out.
     */
    public final PluginDescriptor findDescriptor(String pluginId) {
        for (PluginDescriptor descriptor : descriptors) {
            if (descriptor.pluginId.equals(pluginId)) return descriptor;
        }
        return null;
    }

    /**
     * Checks a resolved stream before playback: the context must match, the main URL must pass the
     * plugin's URL rules, and tracks failing those rules are dropped. Any external audio track
     * fails the stream. DRM is accepted only when the manifest declares the drm capability and
     * apiVersion 2 or higher (1 when absent) and the type is widevine; the license URL is then
     * checked as well.
     */
    public final void validateStream(Plugin stream, boolean refreshed) throws IOException {
        JSONObject drm = stream.drm;
        JSONArray tracks = stream.tracks;
        String pluginId = stream.pluginId;
        if (stream.adult != adultMode) {
            ErrorLogger2.fail("Contexto de reproducci\u00f3n no autorizado");
            return;
        }
        PluginSecurity.checkAllowedUrl(endpointOrNull(pluginId).manifest, sanitizedSettings(pluginId),
                stream.url, refreshed, false, false);
        // Las pistas con URL no permitida se descartan sin invalidar el canal.
        for (int index = tracks.length() - 1; index >= 0; index--) {
            // Iterating from the last index keeps indexes not yet visited valid when a track is
            // removed.
            try {
                String url = tracks.getJSONObject(index).getString("url");
                PluginSecurity.checkAllowedUrl(endpointOrNull(pluginId).manifest, sanitizedSettings(pluginId),
                        url, refreshed, true, false);
            } catch (Exception e) {
                tracks.remove(index);
            }
        }
        if (stream.audioTracks.length() > 0) {
            ErrorLogger2.fail("Esta fuente requiere pistas de audio externas no compatibles");
            return;
        }
        if (drm != null) {
            JSONObject manifest = endpointOrNull(pluginId).manifest;
            JSONArray capabilities = manifest.optJSONArray("capabilities");
            boolean drmDeclared = false;
            if (capabilities != null) {
                for (int index = 0; index < capabilities.length(); index++) {
                    if ("drm".equals(capabilities.optString(index))) drmDeclared = true;
                }
            }
            if (drmDeclared && manifest.optInt("apiVersion", 1) >= 2 && "widevine".equals(drm.optString("type"))) {
                String licenseUrl = drm.optString("licenseUrl");
                PluginSecurity.checkAllowedUrl(endpointOrNull(pluginId).manifest, sanitizedSettings(pluginId),
                        licenseUrl, false, true, true);
            } else {
                ErrorLogger2.fail("El plugin no declar\u00f3 DRM Widevine compatible");
            }
        }
    }

    /**
     * Works on a copy made through toString, so the cached object is never changed. When the
     * endpoint is known, keys not declared as value fields are removed and contributeSeeds is
     * forced to false. Without an endpoint the copy comes back unfiltered, and any exception
     * yields an empty object.
     */
    public final JSONObject sanitizedSettings(String pluginId) {
        try {
            JSONObject evicted = new JSONObject(this.settingsCache.getOrDefault(pluginId, new JSONObject()).toString());
            PluginEndpoint endpoint = this.endpoints.get(pluginId);
            if (endpoint != null) {
                HashSet<String> declaredKeys = new HashSet<String>();
                JSONArray declared = endpoint.manifest.optJSONArray("settings");
                if (declared != null) {
                    for (int i = 0; i < declared.length(); ++i) {
                        JSONObject item = declared.getJSONObject(i);
                        if (Arrays.asList("section", "status", "action").contains(item.optString("type"))) continue;
                        declaredKeys.add(item.getString("key"));
                    }
                }
                ArrayList<String> stale = new ArrayList<String>();
                Iterator<String> keys = evicted.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (declaredKeys.contains(key)) continue;
                    stale.add(key);
                }
                for (String key : stale) evicted.remove(key);
                if (evicted.has("contributeSeeds")) evicted.put("contributeSeeds", false);
            }
            return evicted;
        } catch (Exception ignored) {
            return new JSONObject();
        }
    }

    /**
     * 0 stands for a plugin with no recorded change.
     */
    public final long touchStamp(String pluginId) {
        Long none = 0L;
        return touchedAt.getOrDefault(pluginId, none);
    }

    /**
     * Filters the current snapshot by placement and returns an unmodifiable list.
     */
    public final List<PluginDescriptor> descriptorsFor(String placement) {
        ArrayList<PluginDescriptor> out = new ArrayList<PluginDescriptor>();
        for (PluginDescriptor descriptor : descriptors) {
            if (descriptor.supportsSection(placement)) out.add(descriptor);
        }
        return Collections.unmodifiableList(out);
    }

    /**
     * Queues the task with a fresh signal and returns that signal even when the pool rejects the
     * task. In that case the signal leaves activeSignals and the error callback is posted to the
     * main thread.
     */
    public final CancelSignal enqueue(Task2 task, ErrorCallback2 callback) {
        CancelSignal cancelSignal = new CancelSignal(this.adultMode);
        if (this.adultMode) this.activeSignals.add(cancelSignal);
        try {
            ioExecutor.execute(new PluginRefreshRunnable(this, cancelSignal, task, callback, 15));
            return cancelSignal;
        } catch (RejectedExecutionException e) {
            this.activeSignals.remove(cancelSignal);
            mainHandler.post(new TaskRunnable4(callback, 10));
            return cancelSignal;
        }
    }

    /**
     * Reads the plugin's settings and favorites once each. A settings read failure stores empty
     * settings plus a message for the descriptor. Favorites are stored per context under separate
     * keys. More than 10000 entries, or stored data that is not an array, discards the whole list.
     * Single unreadable or duplicate entries are skipped.
     */
    public final void loadFavorites(String pluginId) {
        if (!this.settingsCache.containsKey(pluginId)) {
            try {
                this.settingsCache.put(pluginId, this.settingsStore.read(pluginId));
            } catch (IOException ignored) {
                this.settingsCache.put(pluginId, new JSONObject());
                this.loadErrors.put(pluginId, "No se pudieron leer los ajustes privados. Configura el plugin de nuevo.");
            }
        }
        if (!this.favorites.containsKey(pluginId)) {
            ArrayList<ChannelEntry2> out = new ArrayList<ChannelEntry2>();
            HashSet<String> ids = new HashSet<String>();
            try {
                JSONArray saved = (JSONArray) JsonParser.parse(this.prefs.getString(
                        (this.adultMode ? "favorites-adult:" : "favorites:") + pluginId, "[]"));
                if (saved.length() > 10_000) {
                    throw new IOException("Demasiados favoritos de canales");
                }
                for (int i = 0; i < saved.length(); ++i) {
                    try {
                        ChannelEntry2 item = PluginCatalog.parseChannelEntry(saved.getJSONObject(i), pluginId, this.adultMode);
                        if (item != null && ids.add(item.id)) out.add(item);
                    } catch (Exception ignored) {
                        // Se omite el favorito ilegible y se conservan los demás.
                    }
                }
            } catch (Exception ignored) {
                out.clear();
                ids.clear();
            }
            this.favorites.put(pluginId, Collections.unmodifiableList(out));
            this.favoriteIds.put(pluginId, Collections.unmodifiableSet(ids));
        }
    }

    /**
     * Loads the catalog kept on disk for this context. An adult instance without a file may
     * instead borrow the main instance's items and endpoints, provided the main instance is ready,
     * uses its current URL and is within its TTL. A file written for another endpoint URL is
     * ignored completely.
     */
    public final void loadCatalogFile() throws IOException, JSONException {
        if (!this.catalogFile.exists()) {
            PluginCatalog published = PluginCatalog.instance;
            // Sin copia propia, el catálogo +18 reutiliza el principal si sigue vigente.
            if (this.adultMode && published != null && published.readyLatch.getCount() == 0L
                    && published.catalogEndpoint.equals(published.catalogUrl())
                    && System.currentTimeMillis() - published.fetchedAt < published.cacheTtl * 1_000L) {
                ArrayList<JSONObject> adultItems = new ArrayList<JSONObject>();
                for (JSONObject item : published.catalogItems) {
                    if (!Boolean.TRUE.equals(item.opt("live_adult_enabled"))) continue;
                    adultItems.add(item);
                    String pluginId = item.getString("id");
                    PluginEndpoint endpoint = published.endpoints.get(pluginId);
                    if (endpoint != null) this.endpoints.put(pluginId, endpoint);
                    this.loadFavorites(pluginId);
                }
                this.catalogItems = Collections.unmodifiableList(adultItems);
                this.catalogEndpoint = this.catalogUrl();
                this.cacheTtl = published.cacheTtl;
                this.fetchedAt = published.fetchedAt;
                this.loadedFromShared = true;
                LiveTvSource selected = AdultGate.selectedSource;
                boolean selectedListed = false;
                for (JSONObject item : adultItems) {
                    if (selected != null && selected.getPluginId().equals(item.getString("id"))) {
                        selectedListed = true;
                    }
                }
                // The borrowed items stay, but a fetch time of 0 makes the next refreshCatalog
                // fetch the adult catalog, because the selected source is not among them.
                if (!selectedListed) {
                    this.fetchedAt = 0L;
                    this.loadedFromShared = false;
                    return;
                }
            }
            return;
        }
        JSONObject root = JsonParser.parseObject(new String(PluginFileStore.readBytes(2_000_000, this.catalogFile),
                StandardCharsets.UTF_8));
        if (!this.catalogUrl().equals(root.optString("endpoint"))) return;
        // Items from disk go through parseCatalog again, so they get the same context filter and
        // contract checks as a fresh download.
        this.catalogItems = Collections.unmodifiableList(PluginCatalog.parseCatalog(root.getJSONObject("catalog"), this.adultMode));
        this.catalogEndpoint = root.getString("endpoint");
        this.catalogEtag = root.optString("etag");
        this.fetchedAt = root.optLong("fetched");
        this.cacheTtl = root.getJSONObject("catalog").getJSONObject("config").getInt("cache_ttl");
        // A plugin whose endpoint fails to load gets an error message, and the others still load.
        for (JSONObject item : this.catalogItems) {
            String pluginId = item.getString("id");
            this.loadFavorites(pluginId);
            try {
                PluginEndpoint endpoint = this.fileStore.loadEndpoint(pluginId);
                if (endpoint != null) this.endpoints.put(pluginId, endpoint);
            } catch (Exception error) {
                this.loadErrors.put(pluginId, this.errorMessageFor(error));
            }
        }
    }

    /**
     * Declared defaults first, then sanitized user values override them, and contributeSeeds
     * always ends up false. Example: default quality "hd" with a stored "sd" gives "sd".
     */
    public final JSONObject pluginSettings(PluginEndpoint endpoint) throws JSONException {
        JSONObject values = new JSONObject();
        JSONArray declared = endpoint.manifest.optJSONArray("settings");
        if (declared != null) {
            for (int i = 0; i < declared.length(); ++i) {
                JSONObject item = declared.getJSONObject(i);
                if (!item.has("default")) continue;
                if (!item.has("key")) continue;
                values.put(item.getString("key"), item.get("default"));
            }
        }
        JSONObject configured = sanitizedSettings(endpoint.pluginId);
        Iterator<String> keys = configured.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, configured.get(key));
        }
        if (values.has("contributeSeeds")) values.put("contributeSeeds", false);
        return values;
    }

    /**
     * Validates a category list and, in adult mode, stores its ids and refs for this plugin under
     * the signal's session. Categories of the other context are skipped. A ref defaults to the id,
     * and one invalid or duplicate category fails the whole list. The cancellation check comes
     * before storing, so a cancelled fetch never replaces the stored sets.
     */
    public final ArrayList<PluginCategory> storeCategories(JSONArray values, String pluginId,
                                                           CancelSignal cancelSignal) throws JSONException {
        if (values.length() > 200) {
            ErrorLogger2.fail("Las categor\u00edas superan el contrato del plugin");
            return null;
        }
        ArrayList<PluginCategory> out = new ArrayList<PluginCategory>();
        HashSet<String> ids = new HashSet<String>();
        HashSet<String> refs = new HashSet<String>();
        for (int i = 0; i < values.length(); ++i) {
            JSONObject item = values.getJSONObject(i);
            if (Boolean.TRUE.equals(item.opt("adult")) != adultMode) continue;
            String id = item.getString("id");
            String name = item.optString("title", item.optString("name"));
            String requestRef = item.optString("ref", id);
            if (!id.matches("[A-Za-z0-9._~-]{1,128}") || id.startsWith("~")
                    || name.isEmpty() || name.length() > 200
                    || requestRef.isEmpty() || requestRef.length() > 4_096
                    || !ids.add(id)) {
                ErrorLogger2.fail("Categor\u00eda del plugin inv\u00e1lida");
                return null;
            }
            out.add(new PluginCategory(id, name, requestRef));
            refs.add(requestRef);
        }
        if (cancelSignal.isCancelled()) {
            ErrorLogger2.fail("Consulta cancelada");
            return null;
        }
        if (adultMode) {
            categoryIds.put(pluginId, Collections.unmodifiableSet(ids));
            categoryRefs.put(pluginId, Collections.unmodifiableSet(refs));
            Long session = cancelSignal.session;
            categoryFetchedAt.put(pluginId, session);
        }
        return out;
    }

    /**
     * Synchronized, so rebuilds started by markChanged, rebuildBoth and sibling updates never
     * interleave. choice is null when the user never chose. trusted requires the endpoint
     * fingerprint to equal the stored trust value. An item that throws is left out instead of
     * failing the rebuild.
     */
    public final synchronized void rebuildDescriptors() {
        ArrayList<PluginDescriptor> out = new ArrayList<PluginDescriptor>();
        for (JSONObject item : this.catalogItems) {
            try {
                String pluginId = item.getString("id");
                PluginEndpoint endpoint = this.endpoints.get(pluginId);
                Boolean choice = this.prefs.contains("choice:" + pluginId)
                        ? Boolean.valueOf(this.prefs.getBoolean("choice:" + pluginId, true)) : null;
                boolean trusted = endpoint != null
                        && endpoint.fingerprint.equals(this.prefs.getString("trust:" + pluginId, ""));
                JSONObject manifest = endpoint == null ? null : endpoint.manifest;
                boolean available = endpoint != null;
                String error = this.loadErrors.getOrDefault(pluginId, endpoint == null ? "Preparando plugin\u2026" : "");
                PluginDescriptor descriptor = new PluginDescriptor(item, manifest, choice, trusted, available, error);
                // When the descriptor allows auto trust and consent is not blocked, the
                // fingerprint is saved and the descriptor is rebuilt as trusted and available,
                // keeping its status.
                if (!trusted && endpoint != null && descriptor.isActive()
                        && !this.prefs.getBoolean("consent_blocked:" + pluginId, false)) {
                    this.prefs.edit().putString("trust:" + pluginId, endpoint.fingerprint).apply();
                    descriptor = new PluginDescriptor(item, endpoint.manifest, choice, true, true, descriptor.errorMessage);
                }
                out.add(descriptor);
            } catch (Exception ignored) {
            }
        }
        this.descriptors = Collections.unmodifiableList(out);
        this.descriptorsState.update(this.descriptors);
    }

    /**
     * Republishes this instance's descriptors and, when present, the other context's, for changes
     * both contexts must see.
     */
    public final void rebuildBoth() {
        this.rebuildDescriptors();
        PluginCatalog sibling = this.adultMode ? PluginCatalog.instance : PluginCatalog.adultInstance;
        if (sibling != null && sibling != this) sibling.rebuildDescriptors();
    }

    /**
     * In adult mode the gate must be unlocked and the plugin must be the selected source. On the
     * main thread the call fails immediately while loading is still under way instead of blocking
     * it for up to 30 seconds. The plugin must then be enabled, trusted and available, and must
     * support adult live or the requested capability; a null capability skips that last check in
     * the main context.
     */
    public final PluginEndpoint requireEndpoint(String pluginId, String capability) throws InterruptedException {
        LiveTvSource selected = this.adultMode ? AdultGate.selectedSource : null;
        if (this.adultMode
                && (!AdultGate.isUnlocked() || selected == null
                || !pluginId.equals(selected.getPluginId()))) {
            ErrorLogger2.fail("TV +18 bloqueada o fuente reemplazada");
            return null;
        }
        if (Looper.myLooper() == Looper.getMainLooper() && this.readyLatch.getCount() > 0L) {
            ErrorLogger2.fail("Plugins est\u00e1 iniciando. Intenta de nuevo");
            return null;
        }
        if (!this.readyLatch.await(30L, TimeUnit.SECONDS)) {
            ErrorLogger2.fail("Plugins est\u00e1 iniciando. Intenta de nuevo");
            return null;
        }
        PluginDescriptor descriptor = this.findDescriptor(pluginId);
        PluginEndpoint endpoint = this.endpoints.get(pluginId);
        if (endpoint == null || descriptor == null || !descriptor.enabled
                || !descriptor.trusted || !descriptor.eligible
                || (this.adultMode ? !descriptor.supportsLiveAdult()
                : capability != null && !descriptor.supportsSection(capability))) {
            ErrorLogger2.fail("El plugin est\u00e1 desactivado o necesita autorizaci\u00f3n en Ajustes");
            return null;
        }
        return endpoint;
    }

    /**
     * Any exception from requireEndpoint, including an interrupt while waiting, is turned into a
     * single generic failure.
     */
    public final PluginEndpoint endpointOrNull(String pluginId) {
        try {
            return this.requireEndpoint(pluginId, null);
        } catch (Exception ignored) {
            ErrorLogger2.fail("Plugin no disponible o no autorizado");
            return null;
        }
    }

    /**
     * T is inferred as RuntimeException at each call site and the cast is unchecked because of
     * erasure, so any Throwable leaves undeclared and unwrapped. Writing throw sneakyThrow(...)
     * tells the language that the path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
