/*
 * Gathers unrelated static helpers that share one class: picking the native ABI from an ELF
 * header, SQLite-backed favourites, lenient JSON parsing of channel category and stream lists,
 * classifying playback failures, parsing motion-photo XMP, following HTTP redirects, 192-bit
 * prime-field arithmetic, packing byte matrices, and plumbing for coroutines and WorkManager.
 * Channel parsing runs parseChannelList → parseJsonList → readObjectList → readStringList and
 * readScalarString, with the key arrays in the static block setting field names and priority.
 * Every field operation ends in reduceField, or in a range check against armMagicBytes. Each
 * favourites method opens and closes its own FavouritesDbHelper. The static useNativeAlpha flag is
 * the only mutable state the shown methods share.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.media.MediaDrmResetException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import com.belvevio.global.models.MovieFav;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Cause;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Abstract only for the two typeface factory methods at the end; every other member but the alpha
 * and cached-typeface methods is static and needs no instance.
 */
public final class MediaHelper {

    public static boolean debugLogging;
    public static final int ZERO_CONSTANT;
    public static final String[] categoryJsonKeys;
    public static final String[] streamJsonKeys;
    public static final String[] streamFieldKeys;
    public static final String[] categoryRefKeys;
    public static final char[] HEX_DIGITS;
    /** Playback error codes a live reconnect can recover from (network, HTTP, timeouts, parsing, decoder and audio init). */
    public static final int[] TRANSIENT_ERROR_CODES = {1001, 1003, 2000, 2001, 2002, 2003, 2004, 2005, 2008, 3001, 3002, 3003,
            3004, 4001, 4003, 5001, 5002};

    static {
        ZERO_CONSTANT = 0;
        // Candidate wrapper keys for parseJsonList, in priority order: when a response object
        // holds several of them as arrays, the one listed first wins.
        categoryJsonKeys = new String[]{"categories", "data", "results"};
        // Same priority rule as categoryJsonKeys, applied to the streams response.
        streamJsonKeys = new String[]{"streams", "data", "results"};
        // Only these object keys are kept as scalar strings by readObjectList; any other key not
        // in categoryRefKeys is skipped, so StreamRecord.firstValue can only find values stored
        // under these names.
        streamFieldKeys = new String[]{"category_id", "category_name", "id", "name", "a", "b", "c", "stream_id",
                "stream_icon", "img", "category"};
        // Read as string lists rather than scalars; readObjectList checks this array before
        // streamFieldKeys, so "categories" inside an object is always a list, and parseChannelList
        // scans all three in this order to collect extra category ids.
        categoryRefKeys = new String[]{"category_ids", "categories", "e"};
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    public MediaHelper() {
        new ConcurrentHashMap<>();
    }

    public MediaHelper(int ignored) {}





    public static long dpToPixels(double dp, DisplayMetrics displayMetrics) {
        return Math.round(dp / displayMetrics.density);
    }


    /**
     * Linear search that returns the first matching position or -1; readObjectList uses it as a
     * membership test and parseJsonList uses the position as a priority. A null value never
     * matches, and array elements must be non-null.
     */
    public static int indexOfString(String value, String[] array) {
        for (int index = 0; index < array.length; index++) {
            if (array[index].equals(value)) {
                return index;
            }
        }
        return -1;
    }


    /**
     * Opens its own helper, database and cursor and closes all three through try-with-resources;
     * the row count of the parameterized movie_id query decides the result. Null or empty ids
     * return false, and so does a SQLException, so a database error reads as not favourite.
     */
    public static boolean isFavourite(Context context, String movieId) {
        if (movieId != null && !movieId.isEmpty()) {
            try (SQLiteOpenHelper helper = new FavouritesDbHelper(context);
                 SQLiteDatabase database = helper.getReadableDatabase();
                 Cursor cursor = database.query("FavouriteMoviesTable", null, "movie_id = ?",
                         new String[]{movieId}, null, null, null)) {
                return cursor.getCount() > 0;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Appends every scalar in a JSON value to values. Arrays are walked recursively, so nesting is
     * flattened. Strings, numbers and booleans are split on commas and pipes and trimmed, and
     * empty pieces are dropped: ["1, 2", ["3|"]] adds 1, 2 and 3. Objects and nulls are skipped.
     */
    public static void readStringList(JsonReader reader, ArrayList values) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                readStringList(reader, values);
            }
            reader.endArray();
            return;
        }
        if (token != JsonToken.STRING && token != JsonToken.NUMBER && token != JsonToken.BOOLEAN) {
            reader.skipValue();
            return;
        }
        String[] parts = readScalarString(reader).split("[,|]");
        for (String part : parts) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                values.add(trimmed);
            }
        }
    }


    /**
     * The anime test runs on the genre as passed in, before it is rewritten. A genre of "adult"
     * (trimmed, any case) is stored as "adult", and its id loses the slash before "video.", so
     * "/video.123" becomes "video.123". A null id becomes empty and is then not stored. Other
     * anime genres are stored as "adult_anime".
     */
    public static void addFavourite(Context context, String movieId, String posterPath, String name, String genre) {
        boolean anime = genre != null && genre.toLowerCase(java.util.Locale.ROOT).contains("anime");
        if ("adult".equalsIgnoreCase(genre == null ? "" : genre.trim())) {
            if (movieId == null) {
                movieId = "";
            } else {
                movieId = movieId.replace("/video.", "video.");
            }
            genre = "adult";
        } else if (anime) {
            genre = "adult_anime";
        }
        if (movieId != null && !movieId.isEmpty()) {
            try (SQLiteOpenHelper helper = new FavouritesDbHelper(context);
                 SQLiteDatabase database = helper.getWritableDatabase()) {
                // Non-anime entries are inserted only when isFavourite finds no row for the id, a
                // check that opens a second connection; anime entries skip it and rely on the
                // conflict mode below.
                if (anime || !isFavourite(context, movieId)) {
                    ContentValues values = new ContentValues();
                    values.put("movie_id", movieId);
                    values.put("type_content", genre);
                    values.put("poster_path", posterPath);
                    values.put("name", name);
                    if (anime) {
                        // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so a row that
                        // breaks a table constraint is dropped silently instead of raising an
                        // error.
                        database.insertWithOnConflict("FavouriteMoviesTable", null, values, 4);
                    } else {
                        database.insert("FavouriteMoviesTable", null, values);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * An empty map returns url untouched, without parsing it. Otherwise each entry is appended as
     * an encoded query parameter, in the map's iteration order, after any existing query; keys and
     * values must be Strings.
     */
    public static final String appendQueryParameters(String url, Map params) {
        if (params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return builder.build().toString();
    }


    /**
     * Must run before playerConfig is built, since checkState(!built) guards the direct write to
     * speedControl. Sets a 15000 ms timeout, a live speed control bounded by 20 and 2000 converted
     * through NetworkConstants.toMicros, and an adaptive track selector whose factory gets 15000
     * and 0.65.
     */
    public static void configurePlayer(Context context, ExoPlayer.Builder playerConfig) {
        playerConfig.setReleaseTimeoutMs(15000);
        playerConfig.setLivePlaybackSpeedControl(new DefaultLivePlaybackSpeedControl.Builder()
                .setMinUpdateIntervalMs(20L)
                .setTargetLiveOffsetIncrementOnRebufferMs(2000L)
                .build());
        playerConfig.setTrackSelector(new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory(15000,
                AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                AdaptiveTrackSelection.DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS, 0.65F)));
    }



    /**
     * Sizes the player's byte budget from the app heap class: a quarter of getMemoryClass in MB,
     * clamped to 8..64 and capped at 24 on low-RAM devices, or 32 with no ActivityManager. A class
     * of 192 gives 48, 512 gives 64, and 48 on a low-RAM device gives 24. The result is multiplied
     * by 1048576 to get bytes.
     */
    public static DefaultLoadControl createLoadControl(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        int bufferMegabytes;
        if (activityManager != null) {
            bufferMegabytes = Math.max(8, Math.min(64, activityManager.getMemoryClass() / 4));
            if (activityManager.isLowRamDevice()) {
                bufferMegabytes = Math.min(24, bufferMegabytes);
            }
        } else {
            bufferMegabytes = 32;
        }
        // Validates the fixed durations: playback thresholds 2500 and 6000 ms, min and max buffer 60000 ms.
        return new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(60000, 60000, 2500, 6000)
                .setTargetBufferBytes(bufferMegabytes * 1048576)
                .setPrioritizeTimeOverSizeThresholds(false)
                .build();
    }


    /**
     * Builds channel groups from two provider responses. Categories are indexed first, in response
     * order, keeping the first name seen for each id. Then each stream is added to every known
     * category it references, once per category. Streams with no known category go to a synthetic
     * "__uncategorized__" group that is added last. Group order therefore follows the categories
     * response.
     */
    public static ChannelGroupList parseChannelList(String categoriesJson, String streamsJson) {
        ArrayList categories = parseJsonList(categoriesJson, categoryJsonKeys);
        LinkedHashMap categoryNames = new LinkedHashMap<>();
        int categoryCount = categories.size();
        int categoryIndex = 0;
        while (categoryIndex < categoryCount) {
            Object item = categories.get(categoryIndex);
            categoryIndex++;
            StreamRecord record = (StreamRecord) item;
            // Ids and names are looked up under alternative keys in order (category_id, then id,
            // then a). A category with no id is dropped, and one without a name is named after its
            // id.
            String categoryId = record.firstValue("category_id", "id", "a");
            if (!categoryId.isEmpty() && !categoryNames.containsKey(categoryId)) {
                String categoryName = record.firstValue("category_name", "name", "b");
                if (categoryName.isEmpty()) {
                    categoryName = categoryId;
                }
                categoryNames.put(categoryId, categoryName);
            }
        }
        LinkedHashMap channelsByCategory = new LinkedHashMap<>();
        for (String categoryId : (Set<String>) categoryNames.keySet()) {
            channelsByCategory.put(categoryId, new ArrayList<>());
        }
        // occurrences counts how often each raw stream id has appeared, so repeats get distinct
        // unique ids; seenByCategory stops a group from receiving the same unique id twice.
        LinkedHashMap occurrences = new LinkedHashMap<>();
        LinkedHashMap seenByCategory = new LinkedHashMap<>();
        for (String categoryId : (Set<String>) categoryNames.keySet()) {
            seenByCategory.put(categoryId, new LinkedHashSet<>());
        }
        ArrayList streams = parseJsonList(streamsJson, streamJsonKeys);
        int streamCount = streams.size();
        int streamIndex = 0;
        while (streamIndex < streamCount) {
            Object item = streams.get(streamIndex);
            streamIndex++;
            StreamRecord record = (StreamRecord) item;
            // Streams with no id under stream_id, id or a are ignored entirely.
            String streamId = record.firstValue("stream_id", "id", "a");
            if (streamId.isEmpty()) {
                continue;
            }
            // The LinkedHashSet keeps reference order and drops duplicates: the scalar category_id
            // or category comes first, then each list key in categoryRefKeys order.
            LinkedHashSet categoryIds = new LinkedHashSet<>();
            String primaryCategory = record.firstValue("category_id", "category");
            if (!primaryCategory.isEmpty()) {
                categoryIds.add(primaryCategory);
            }
            for (int refIndex = 0; refIndex < 3; refIndex++) {
                String refKey = categoryRefKeys[refIndex];
                List refs = (List) record.lists.get(refKey);
                if (refs != null) {
                    categoryIds.addAll(refs);
                }
            }
            // first referenced category that is known
            Iterator iterator = categoryIds.iterator();
            // Ends with mainCategory empty when no referenced category is known, including when
            // the stream references none at all.
            String mainCategory;
            do {
                if (!iterator.hasNext()) {
                    mainCategory = "";
                    break;
                }
                mainCategory = (String) iterator.next();
            } while (!channelsByCategory.containsKey(mainCategory));
            // The uncategorized group and its display name are created lazily, the first time a
            // stream needs them, so the group is absent when every stream is categorized.
            if (mainCategory.isEmpty()) {
                if (!channelsByCategory.containsKey("__uncategorized__")) {
                    channelsByCategory.put("__uncategorized__", new ArrayList<>());
                    categoryNames.put("__uncategorized__", "Sin categoria");
                }
                mainCategory = "__uncategorized__";
            }
            int occurrence;
            // Repeated stream ids are numbered from their second appearance: the first "42" keeps
            // "42", the second becomes "42::2" and the third "42::3", while streamId stays "42"
            // for all of them.
            if (occurrences.containsKey(streamId)) {
                occurrence = ((Integer) occurrences.get(streamId)).intValue() + 1;
            } else {
                occurrence = 1;
            }
            occurrences.put(streamId, occurrence);
            String uniqueId;
            if (occurrence == 1) {
                uniqueId = streamId;
            } else {
                uniqueId = new StringBuilder(streamId).append("::").append(occurrence).toString();
            }
            // A missing name becomes "Canal " followed by the stream id; the icon comes from
            // stream_icon, img or c, in that order.
            String channelName = record.firstValue("name", "b");
            if (channelName.isEmpty()) {
                channelName = "Canal ".concat(streamId);
            }
            Channel channel = new Channel(uniqueId, streamId, channelName,
                    record.firstValue("stream_icon", "img", "c"), mainCategory);
            Iterator categoryIterator = categoryIds.iterator();
            boolean added = false;
            // The channel goes into each known category it references. added becomes true even
            // when seen already held the unique id, so only streams with no known category reach
            // the block below.
            while (categoryIterator.hasNext()) {
                String categoryId = (String) categoryIterator.next();
                List channels = (List) channelsByCategory.get(categoryId);
                Set seen = (Set) seenByCategory.get(categoryId);
                if (channels != null && seen != null) {
                    if (seen.add(uniqueId)) {
                        channels.add(channel);
                    }
                    added = true;
                }
            }
            // seenByCategory has no entry for the synthetic group until it is first needed, so one
            // is created here next to the list.
            if (!added) {
                if (!channelsByCategory.containsKey("__uncategorized__")) {
                    channelsByCategory.put("__uncategorized__", new ArrayList<>());
                    categoryNames.put("__uncategorized__", "Sin categoria");
                }
                Set seen = (Set) seenByCategory.get("__uncategorized__");
                if (seen == null) {
                    seen = new LinkedHashSet<>();
                    seenByCategory.put("__uncategorized__", seen);
                }
                if (seen.add(uniqueId)) {
                    ((List) channelsByCategory.get("__uncategorized__")).add(channel);
                }
            }
        }
        // One group per entry, in insertion order, pairing each id with its stored name; every key
        // has a name because the uncategorized entry is always added to both maps together.
        ArrayList groups = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) channelsByCategory.entrySet()) {
            groups.add(new ChannelGroup((String) entry.getKey(), (String) categoryNames.get(entry.getKey()),
                    (List) entry.getValue()));
        }
        return new ChannelGroupList(groups);
    }

    /**
     * First finds an HTTP status within 12 links of the cause chain (0 if none), then the first
     * stuck-player or DRM cause within 12. Code 1002 wins outright. A status of 401, 403 or 410
     * gives EXPIRED_LINK when isTransientValid, else TRANSIENT. A stuck or DRM-session cause is
     * TRANSIENT, and a license-request cause is FATAL for 4xx other than 429. The rest are
     * TRANSIENT for codes listed in TRANSIENT_ERROR_CODES or 3003 on a live stream, else FATAL.
     */
    public static LiveRecoveryPolicy$Failure classifyFailure(PlaybackException e, boolean isTransientValid,
            boolean isLive) {
        Throwable causeCursor = e;
        int errorCode = e.errorCode;
        int codeIndex = 0;
        Throwable current = e;
        int depth = 0;
        int responseCode;
        while (true) {
            // The depth cap of 12 ends the walk even if a cause chain loops back on itself.
            if (current == null || depth >= 12) {
                responseCode = 0;
                break;
            }
            if (current instanceof HttpDataSource.InvalidResponseCodeException) {
                responseCode = ((HttpDataSource.InvalidResponseCodeException) current).responseCode;
                break;
            }
            depth++;
            current = current.getCause();
        }
        int causeDepth = 0;
        LiveRecoveryPolicy$Cause drmSession;
        LiveRecoveryPolicy$Cause licenseRequest;
        LiveRecoveryPolicy$Cause stuck;
        LiveRecoveryPolicy$Cause cause;
        while (true) {
            drmSession = LiveRecoveryPolicy$Cause.DRM_SESSION;
            licenseRequest = LiveRecoveryPolicy$Cause.LICENSE_REQUEST;
            stuck = LiveRecoveryPolicy$Cause.STUCK;
            if (causeCursor == null || causeDepth >= 12) {
                cause = LiveRecoveryPolicy$Cause.NONE;
                break;
            }
            if (causeCursor instanceof StuckPlayerException) {
                cause = stuck;
                break;
            }
            if (causeCursor instanceof MediaDrmCallbackException) {
                cause = licenseRequest;
                break;
            }
            if (causeCursor instanceof KeysExpiredException || causeCursor instanceof MediaDrmResetException) {
                cause = drmSession;
                break;
            }
            causeDepth++;
            causeCursor = causeCursor.getCause();
        }
        // 1002 is PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW; it is checked before any HTTP
        // or DRM cause, so falling behind the live window is always reported as such.
        if (errorCode == 1002) {
            return LiveRecoveryPolicy$Failure.BEHIND_LIVE_WINDOW;
        }
        if (responseCode != 401 && responseCode != 403 && responseCode != 410) {
            if (cause != stuck && cause != drmSession) {
                if (cause != licenseRequest) {
                    if (!isLive || errorCode != 3003) {
                        int[] transientCodes = TRANSIENT_ERROR_CODES;
                        // Only the first 17 entries of TRANSIENT_ERROR_CODES are checked; an error
                        // code not found there is FATAL.
                        for (; codeIndex < 17; codeIndex++) {
                            if (transientCodes[codeIndex] == errorCode) {
                                return LiveRecoveryPolicy$Failure.TRANSIENT;
                            }
                        }
                        return LiveRecoveryPolicy$Failure.FATAL;
                    }
                } else if (responseCode >= 400 && responseCode < 500 && responseCode != 429) {
                    return LiveRecoveryPolicy$Failure.FATAL;
                }
            }
        } else if (isTransientValid) {
            return LiveRecoveryPolicy$Failure.EXPIRED_LINK;
        }
        return LiveRecoveryPolicy$Failure.TRANSIENT;
    }





    /**
     * Accepts a bare JSON string, an object holding the URL, or raw text. A JSON string yields its
     * trimmed value. An object yields the first non-empty primitive under url, stream_url,
     * playlist or data, or "" when none has one. Any other JSON value, or a parse failure, returns
     * the whole trimmed body. A blank body gives "".
     */
    public static String extractStreamUrl(String body) {
        String trimmed = body.trim();
        if (!trimmed.isEmpty()) {
            try {
                JsonElement node = com.google.gson.JsonParser.parseReader(new StringReader(trimmed));
                if (node instanceof JsonPrimitive && ((JsonPrimitive) node).isString()) {
                    return node.getAsString().trim();
                }
                if (node instanceof JsonObject) {
                    JsonObject object = node.getAsJsonObject();
                    String[] keys = {"url", "stream_url", "playlist", "data"};
                    for (int index = 0; index < 4; index++) {
                        JsonElement child = object.get(keys[index]);
                        String value;
                        // Only primitive children count: a nested object or array under "url" is
                        // passed over for the next key, and a getAsString failure counts as empty.
                        if (child != null && !(child instanceof JsonNull) && child instanceof JsonPrimitive) {
                            try {
                                value = child.getAsString().trim();
                            } catch (RuntimeException e) {
                                value = "";
                            }
                        } else {
                            value = "";
                        }
                        if (!value.isEmpty()) {
                            return value;
                        }
                    }
                    return "";
                }
            } catch (RuntimeException e) {}
            return trimmed;
        }
        return "";
    }

    /**
     * Computes the free heap as a truncated percentage of the max heap: 512 MB max with 400 MB
     * used gives 100 - 78 = 22. Below 30 returns 0.1 or 2.0, below 60 returns 0.5 or 1.5,
     * otherwise 1.0, with lowFactor choosing the smaller value. A zero max, or a negative
     * percentage, yields 1.0.
     */
    public static float memoryScaleFactor(boolean lowFactor) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        int freePercent;
        if (maxMemory == 0L) {
            freePercent = -1;
        } else {
            freePercent = 100 - (int) (usedMemory * 100.0F / maxMemory);
        }
        if (freePercent >= 0) {
            if (freePercent < 30) {
                if (lowFactor) {
                    return 0.1F;
                }
                return 2.0F;
            }
            if (freePercent < 60) {
                if (lowFactor) {
                    return 0.5F;
                }
                return 1.5F;
            }
        }
        return 1.0F;
    }



    /**
     * Stores the reverse mapping, with the trimmed value as the key and name as the value: (" 5 ",
     * "News") puts "5" → "News". Null arguments or a blank value are ignored, and a repeated key
     * keeps the last name.
     */
    public static void putTrimmedEntry(String value, String name, HashMap target) {
        if (value != null && name != null) {
            String trimmed = value.trim();
            if (!trimmed.isEmpty()) {
                target.put(trimmed, name);
            }
        }
    }


    /**
     * Adds an entry only when no existing one has cookieName, compared ignoring case; the new
     * entry carries just the domain and the name, and a null domain adds nothing.
     */
    public static void addCookieIfAbsent(String domain, String cookieName, ArrayList cookies) {
        int size = cookies.size();
        int index = 0;
        while (index < size) {
            Object cookie = cookies.get(index);
            index++;
            if (((ExtractedUrl) cookie).name.equalsIgnoreCase(cookieName)) {
                return;
            }
        }
        if (domain != null) {
            ExtractedUrl entry = new ExtractedUrl();
            entry.url = domain;
            entry.name = cookieName;
            CookieManager.getInstance().getCookie(domain);
            cookies.add(entry);
        }
    }


    /**
     * Reads a JSON array of objects into StreamRecords; the reader must be at the start of that
     * array. Non-object elements are skipped. Keys in categoryRefKeys become string lists, keys in
     * streamFieldKeys become trimmed scalar strings, and all other keys are skipped. A key
     * repeated in one object keeps its last value.
     */
    public static ArrayList readObjectList(JsonReader reader) throws IOException {
        ArrayList records = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                continue;
            }
            StreamRecord record = new StreamRecord();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (indexOfString(name, categoryRefKeys) >= 0) {
                    ArrayList values = new ArrayList<>();
                    readStringList(reader, values);
                    record.lists.put(name, values);
                    continue;
                }
                if (indexOfString(name, streamFieldKeys) >= 0) {
                    String value = readScalarString(reader);
                    record.values.put(name, value);
                    continue;
                }
                reader.skipValue();
            }
            reader.endObject();
            records.add(record);
        }
        reader.endArray();
        return records;
    }

    /**
     * Follows redirects one hop at a time, with 500 ms connect and read timeouts, and returns the
     * final URL; any error returns target unchanged. A redirect without Location returns the
     * current URL. A Location that UrlUtils.isHttpUrl accepts, or a relative one resolved against
     * the current URL, is followed recursively. A Location with another scheme is returned as-is,
     * without a request.
     */
    public static String resolveRedirects(String target) {
        HttpURLConnection connection = null;
        URL url;
        HttpURLConnection opened;
        try {
            url = new URL(target);
            URLConnection urlConnection = url.openConnection();
            opened = (HttpURLConnection) urlConnection;
            // Redirects are handled by hand so each hop's Location can be inspected, including
            // relative ones and non-HTTP schemes.
            opened.setInstanceFollowRedirects(false);
            opened.setConnectTimeout(500);
            opened.setReadTimeout(500);
        } catch (Throwable e) {
            if (connection != null) connection.disconnect();
            return target;
        }
        String result;
        try {
            // 301, 302, 303, 305, 307 and 308 count as redirects; any other status, 304 included,
            // ends the chain at the current URL.
            switch (opened.getResponseCode()) {
                case 301:
                case 302:
                case 303:
                case 305:
                case 307:
                case 308:
                    {
                        String location = opened.getHeaderField("Location");
                        if (location == null || location.length() == 0) {
                            result = url.toString();
                            break;
                        }
                        if (location != null && (location.startsWith("http://") || location.startsWith("https://"))) {
                            // Each connection is disconnected before the recursive call, so only
                            // one connection is open at a time along the chain.
                            if (opened != null) opened.disconnect();
                            result = resolveRedirects(location);
                            break;
                        }
                        if (new URI(location).getScheme() == null) {
                            // relative location: resolve against the current URL
                            String absolute;
                            int length;
                            // The loop trims characters at or below a space from both ends. Only
                            // the trimmed length is used, to reject a Location that resolves to a
                            // blank string; the untrimmed absolute URL is what gets followed.
                            try {
                                absolute = new URL(url, location).toString();
                                int end = absolute.length() - 1;
                                int start = 0;
                                boolean startFound = false;
                                while (start <= end) {
                                    boolean blank = absolute.charAt(!startFound ? start : end) <= ' ';
                                    if (!startFound) {
                                        if (!blank) {
                                            startFound = true;
                                            continue;
                                        }
                                        start++;
                                        continue;
                                    }
                                    if (!blank) {
                                        break;
                                    }
                                    end--;
                                }
                                length = absolute.subSequence(start, end + 1).toString().length();
                            } catch (Exception e) {
                                result = location;
                                break;
                            }
                            // When the resolved URL is blank, or resolving it threw, the raw
                            // Location is returned instead.
                            if (length == 0) {
                                result = location;
                                break;
                            }
                            if (opened != null) opened.disconnect();
                            result = resolveRedirects(absolute);
                            break;
                        }
                        result = location;
                        break;
                    }
                default:
                    {
                        result = url.toString();
                        break;
                    }
            }
        } catch (Throwable e) {
            // Failures during the request, including a Location that URI rejects, fall back to the
            // original target rather than a partly resolved URL.
            connection = opened;
            if (connection != null) connection.disconnect();
            return target;
        }
        if (opened != null) opened.disconnect();
        return result;
    }

    /**
     * Parses a provider response leniently. A top-level array is read as the record list. In a
     * top-level object, among keys in candidateKeys whose values are arrays, the one earliest in
     * candidateKeys wins: with streamJsonKeys, {"results":[…],"data":[…]} yields the data array.
     * Trailing content raises JsonSyntaxException, a missing array raises
     * IllegalArgumentException, and IOExceptions are rewrapped as JsonSyntaxException.
     */
    public static ArrayList parseJsonList(String json, String[] candidateKeys) {
        try {
            ArrayList list;
            try (JsonReader reader = new JsonReader(new StringReader(json))) {
                reader.setLenient(true);
                JsonToken token = reader.peek();
                if (token == JsonToken.BEGIN_ARRAY) {
                    list = readObjectList(reader);
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    // the earliest candidate key wins
                    int bestIndex = Integer.MAX_VALUE;
                    list = null;
                    while (reader.hasNext()) {
                        int keyIndex = indexOfString(reader.nextName(), candidateKeys);
                        // keyIndex <= bestIndex lets a repeated key replace its earlier array,
                        // while a lower-priority key that comes after a better one is skipped.
                        if (keyIndex >= 0 && keyIndex <= bestIndex && reader.peek() == JsonToken.BEGIN_ARRAY) {
                            list = readObjectList(reader);
                            bestIndex = keyIndex;
                            continue;
                        }
                        reader.skipValue();
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                    list = null;
                }
                // Checked after the whole value has been read, so a second top-level value is
                // rejected even in lenient mode.
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("La respuesta del proveedor tiene datos de m\u00e1s");
                }
                if (list == null) {
                    throw new IllegalArgumentException("La respuesta del proveedor no contiene un array");
                }
            }
            return list;
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        }
    }


    /**
     * Converts exactly one JSON value to a string: strings and numbers are trimmed, booleans
     * become "true" or "false", and null becomes "". An object or array is consumed and also gives
     * "", so the reader always moves past one whole value.
     */
    public static String readScalarString(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case STRING:
            case NUMBER:
                return jsonReader.nextString().trim();
            case BOOLEAN:
                return String.valueOf(jsonReader.nextBoolean());
            case NULL:
                jsonReader.nextNull();
                return "";
            default:
                jsonReader.skipValue();
                return "";
        }
    }






    /**
     * Deletes every row with this movie_id; null or empty ids do nothing, and a SQLException is
     * printed and swallowed.
     */
    public static void removeFavourite(Context context, String movieId) {
        if (movieId != null && !movieId.isEmpty()) {
            try (SQLiteOpenHelper helper = new FavouritesDbHelper(context);
                 SQLiteDatabase database = helper.getWritableDatabase()) {
                database.delete("FavouriteMoviesTable", "movie_id = ?", new String[]{movieId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }






    /**
     * Returns every favourite as a MovieFav, in descending id order. A SQLException leaves the
     * list holding whatever was read before it. A missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException, which is not caught here.
     */
    public static ArrayList getFavourites(Context context) {
        ArrayList list = new ArrayList<>();
        try (SQLiteOpenHelper helper = new FavouritesDbHelper(context);
             SQLiteDatabase database = helper.getReadableDatabase();
             Cursor cursor = database.query("FavouriteMoviesTable", null, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                String movieId = cursor.getString(cursor.getColumnIndexOrThrow("movie_id"));
                String posterPath = cursor.getString(cursor.getColumnIndexOrThrow("poster_path"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String typeContent = cursor.getString(cursor.getColumnIndexOrThrow("type_content"));
                list.add(new MovieFav(movieId, name, posterPath, typeContent));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    public static String extractDownloadUrl(String htmlBody) {
        Matcher matcher = Pattern.compile("https:\\/\\/video-downloads(.*?)\"", 8).matcher(htmlBody);
        if (matcher.find()) {
            return matcher.group(0).replace("\"", "");
        }
        return null;
    }






}
