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
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.b;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import com.belvevio.global.models.MovieFav;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Cause;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;
import com.google.ads.interactivemedia.v3.internal.zzpw;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzdzg;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import io.bidmachine.media3.common.ParserException;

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
public abstract class MediaHelper implements zzagn {

    public static boolean debugLogging;
    /**
     * Shared by every instance through getViewAlpha and setViewAlpha: it starts true and, once
     * either call hits NoSuchMethodError, stays false so both go straight to plain View alpha.
     */
    public static boolean useNativeAlpha = true;
    public static Field sDrawableField;
    public static boolean fieldFetched;
    public static final int ZERO_CONSTANT;
    public static final int[] themeAttrsDefault;
    public static final int[] transformAttrs;
    public static final int[] vectorPathAttrs;
    public static final int[] clipPathAttrs;
    public static final int[] drawableAttrs;
    public static final int[] animatorAttrs;
    public static final String[] categoryJsonKeys;
    public static final String[] streamJsonKeys;
    public static final String[] streamFieldKeys;
    public static final String[] categoryRefKeys;
    /**
     * Six little-endian 32-bit words that reduceField and addScaled compare a result against with
     * greaterOrEqual, once its top word is all ones, to decide whether one more reduction step is
     * needed.
     */
    public static final int[] armMagicBytes;
    public static final int[] x86MagicBytes;
    public static final int[] riscvMagicBytes;
    public static final String[] motionPhotoTags;
    public static final String[] motionPhotoTimestampTags;
    public static final String[] microVideoOffsetTags;
    public static final zzdzg adsComponent;
    public static final char[] HEX_DIGITS;
    /** Playback error codes a live reconnect can recover from (network, HTTP, timeouts, parsing, decoder and audio init). */
    public static final int[] TRANSIENT_ERROR_CODES = {1001, 1003, 2000, 2001, 2002, 2003, 2004, 2005, 2008, 3001, 3002, 3003,
            3004, 4001, 4003, 5001, 5002};

    static {
        ZERO_CONSTANT = 0;
        themeAttrsDefault = new int[]{android.R.attr.name, android.R.attr.tint, android.R.attr.height,
                android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
                android.R.attr.viewportWidth, android.R.attr.viewportHeight};
        transformAttrs = new int[]{android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
                android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
                android.R.attr.translateY};
        vectorPathAttrs = new int[]{android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
                android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
                android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
                android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
                android.R.attr.fillAlpha, android.R.attr.fillType};
        clipPathAttrs = new int[]{android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
        drawableAttrs = new int[]{android.R.attr.drawable};
        animatorAttrs = new int[]{android.R.attr.name, android.R.attr.animation};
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
        armMagicBytes = new int[]{-4553, -2, -1, -1, -1, -1};
        x86MagicBytes = new int[]{20729809, 9106, 1, 0, 0, 0, -9106, -3, -1, -1, -1, -1};
        riscvMagicBytes = new int[]{-20729809, -9107, -2, -1, -1, -1, 9105, 2};
        // Checked in order by parseXmpMetadata: the first attribute present supplies the motion
        // photo flag and later names are not read, the same first-match rule used for the
        // timestamp and offset tag arrays.
        motionPhotoTags = new String[]{"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo",
                "GCamera:MicroVideo"};
        motionPhotoTimestampTags = new String[]{"Camera:MotionPhotoPresentationTimestampUs",
                "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs",
                "GCamera:MicroVideoPresentationTimestampUs"};
        microVideoOffsetTags = new String[]{"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};
        adsComponent = new zzdzg();
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    public MediaHelper() {
        new ConcurrentHashMap<>();
    }

    public MediaHelper(int ignored) {}

    /**
     * Any object other than the SegmentMarkers.NO_SEGMENT marker is cast to Segment; the marker
     * goes to Log2.stateError, and null is returned only if that call comes back.
     */
    public static final Segment requireSegment(Object obj) {
        if (obj != SegmentMarkers.NO_SEGMENT) {
            return (Segment) obj;
        }
        Log2.stateError("Does not contain segment");
        return null;
    }

    public static final Object runBlocking(CoroutineBlock block, BaseContinuation parent) {
        ScopedCoroutine coroutine = new ScopedCoroutine(parent, parent.getContext());
        Object result = CoroutineStarts.startUndispatchedOrReturn(coroutine, true, coroutine, block);
        return result;
    }

    public static final int detectNativeArch(Context context, NativeLibReporter reporter) {
        File libDir = new File(new File(context.getApplicationInfo().dataDir), "lib");
        int arch;
        if (!libDir.exists()) {
            // Code 1000 means the ELF header could not be inspected; the block after this if/else
            // then falls back to the device ABI strings.
            reporter.report(5017, 0L, null, null, "No lib/");
            arch = 1000;
        } else {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so ".SO" also matches; only the first listed
            // library is read, so the result reflects that one file.
            File[] libraries = libDir.listFiles((dir, name) -> Pattern.compile(".*\\.so$", 2).matcher(name).matches());
            if (libraries != null && libraries.length != 0) {
                try (FileInputStream stream = new FileInputStream(libraries[0])) {
                    byte[] header = new byte[20];
                    // A header shorter than 20 bytes cannot hold the machine field at offsets 18
                    // and 19, so the file counts as unsupported (1) rather than falling back to
                    // ABI strings.
                    if (stream.read(header) != 20) {
                        arch = 1;
                    } else if (header[5] == 2) {
                        // big-endian ELF
                        logArchDebug(header, null, reporter);
                        arch = 1;
                    } else {
                        // e_machine field of a little-endian ELF header
                        byte[] machineBytes = {0, 0};
                        // The two bytes are swapped because ByteBuffer reads big-endian by
                        // default: header[18]=0xB7 and header[19]=0x00 give {0x00, 0xB7}, i.e.
                        // 183, which maps to 6 and is reported as ARM64.
                        machineBytes[0] = header[19];
                        machineBytes[1] = header[18];
                        short machine = ByteBuffer.wrap(machineBytes).getShort();
                        // ELF machine numbers map onto the same codes the ABI fallback uses: 3→5
                        // (X86), 40→3 (ARM7), 62→7 (X86_64), 183→6 (ARM64), 243→8 (RISCV64), with
                        // labels taken from the report at the end.
                        if (machine == 3) {
                            arch = 5;
                        } else if (machine == 40) {
                            arch = 3;
                        } else if (machine == 62) {
                            arch = 7;
                        } else if (machine == 183) {
                            arch = 6;
                        } else if (machine == 243) {
                            arch = 8;
                        } else {
                            logArchDebug(header, null, reporter);
                            arch = 1;
                        }
                    }
                } catch (IOException e) {
                    // A read failure is logged with the exception text and treated as unsupported;
                    // it does not trigger the ABI-string fallback, which only runs for code 1000.
                    logArchDebug(null, e.toString(), reporter);
                    arch = 1;
                }
            } else {
                reporter.report(5017, 0L, null, null, "No .so");
                arch = 1000;
            }
        }
        // Fallback order: os.arch if it is one of the two values the mapping below also accepts,
        // else the first entry of Build.SUPPORTED_ABIS, else Build.CPU_ABI, else Build.CPU_ABI2.
        if (arch == 1000) {
            HashSet knownArchs = new HashSet<>(Arrays.asList(new String[]{"i686", "armv71"}));
            String abi = System.getProperty("os.arch");
            if (TextUtils.isEmpty(abi) || !knownArchs.contains(abi)) {
                String[] supportedAbis = null;
                try {
                    // Read through reflection, so a missing field only sends a report with code
                    // 2024 and leaves the array null, which moves on to CPU_ABI.
                    supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
                } catch (NoSuchFieldException e) {
                    reporter.reportError(2024, 0L, e);
                } catch (IllegalAccessException e) {
                    reporter.reportError(2024, 0L, e);
                }
                if (supportedAbis != null && supportedAbis.length > 0) {
                    abi = supportedAbis[0];
                } else {
                    abi = Build.CPU_ABI;
                    if (abi == null) {
                        abi = Build.CPU_ABI2;
                    }
                }
            }
            // ABI strings are compared ignoring case, so "ARM64-V8A" gives 6; an unlisted ABI such
            // as "mips" is logged under its own name and becomes 1.
            if (TextUtils.isEmpty(abi)) {
                logArchDebug(null, "Empty dev arch", reporter);
                arch = 1;
            } else if (abi.equalsIgnoreCase("i686") || abi.equalsIgnoreCase("x86")) {
                arch = 5;
            } else if (abi.equalsIgnoreCase("x86_64")) {
                arch = 7;
            } else if (abi.equalsIgnoreCase("arm64-v8a")) {
                arch = 6;
            } else if (abi.equalsIgnoreCase("armeabi-v7a") || abi.equalsIgnoreCase("armv71")) {
                arch = 3;
            } else if (abi.equalsIgnoreCase("riscv64")) {
                arch = 8;
            } else {
                logArchDebug(null, abi, reporter);
                arch = 1;
            }
        }
        // Every path above leaves arch at 1, 3, 5, 6, 7 or 8, so the report carries one of the
        // named labels, with 1 sent as UNSUPPORTED.
        reporter.report(5018, 0L, null, null,
                arch != 1
                ? arch != 3 ? arch != 5 ? arch != 6 ? arch != 7 ? arch != 8 ? "null" : "RISCV64" : "X86_64" : "ARM64" : "X86" : "ARM7"
                : "UNSUPPORTED");
        return arch;
    }

    /**
     * Builds one semicolon-separated diagnostic line: os.arch, SUPPORTED_ABIS when reflection
     * succeeds, CPU_ABI, CPU_ABI2, then the ELF header bytes and the message when given. It sends
     * the line with code 4007. Either argument may be null, and its section is then left out.
     */
    public static final void logArchDebug(byte[] information, String message, NativeLibReporter reporter) {
        StringBuilder builder = new StringBuilder("os.arch:");
        builder.append(System.getProperty("os.arch"));
        builder.append(";");
        try {
            String[] supportedAbis = (String[]) Build.class.getField("SUPPORTED_ABIS").get(null);
            if (supportedAbis != null) {
                builder.append("supported_abis:");
                builder.append(Arrays.toString(supportedAbis));
                builder.append(";");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}
        builder.append("CPU_ABI:");
        builder.append(Build.CPU_ABI);
        builder.append(";CPU_ABI2:");
        builder.append(Build.CPU_ABI2);
        builder.append(";");
        if (information != null) {
            builder.append("ELF:");
            builder.append(Arrays.toString(information));
            builder.append(";");
        }
        if (message != null) {
            LogUtils.appendAll("dbg:", message, ";", builder);
        }
        reporter.report(4007, 0L, null, null, builder.toString());
    }

    public static long dpToPixels(double dp, DisplayMetrics displayMetrics) {
        return Math.round(dp * displayMetrics.density);
    }

    public static StateHolder createDefaultState() {
        return new StateHolder(null);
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
     * True only for the exact SegmentMarkers.NO_SEGMENT instance, compared by identity, which is
     * the same test requireSegment makes.
     */
    public static final boolean isSuspendedMarker(Object obj) {
        return obj == SegmentMarkers.NO_SEGMENT;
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
     * Fills a rows × columns matrix column by column, taking the byte at
     * ExtractorUtil.planarIndex(column, rows, offset, row) as an unsigned value 0..255. It returns
     * rows*columns, the number of bytes consumed, so a caller can move offset past this matrix;
     * every row is assumed as long as row 0.
     */
    public static int fillPlanar(short[][] planar, byte[] data, int offset) {
        int rows = planar.length;
        int columns = planar[0].length;
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                planar[row][column] = (short) (data[ExtractorUtil.planarIndex(column, rows, offset, row)] & 0xff);
            }
        }
        return rows * columns;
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
     * Reads bytes from offset in row, column, layer order (layer innermost) as unsigned shorts,
     * the same order encodeVolume writes. In triangular mode, cells with row > column are skipped
     * and keep their old value. Returns the bytes read: 2 layers of an upper-triangular 2×2 matrix
     * give 3 cells × 2 = 6.
     */
    public static int fillVolume(short[][][] volume, byte[] data, int offset, boolean upperTriangular) {
        int layers = volume.length;
        short[][] first = volume[0];
        int rows = first.length;
        int columns = first[0].length;
        int count = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                for (int layer = 0; layer < layers; layer++) {
                    if (!upperTriangular || row <= column) {
                        volume[layer][row][column] = (short) (data[count + offset] & 0xff);
                        count++;
                    }
                }
            }
        }
        return count;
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
     * The mode is fixed to UNNECESSARY, so only the first switch branch runs. It passes whether x
     * is an exact power of two to MathChecks.checkRoundingUnnecessary, then returns 31 minus the
     * leading-zero count. For x = 8: 8 & 7 == 0, and 28 leading zeros give 3. An x of 0 or less
     * goes to Log2.argumentError.
     */
    public static int log2Floor(int x) {
        RoundingMode mode = RoundingMode.UNNECESSARY;
        if (x > 0) {
            switch (mode) {
                case UNNECESSARY:
                    MathChecks.checkRoundingUnnecessary(x > 0 & (x - 1 & x) == 0);
                    break;
                case DOWN:
                case FLOOR:
                    break;
                case UP:
                case CEILING:
                    return 32 - Integer.numberOfLeadingZeros(x - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int leadingZeros = Integer.numberOfLeadingZeros(x);
                        return 31 - leadingZeros + (~~((-1257966797 >>> leadingZeros) - x) >>> 31);
                    }
                default:
                    IteratorStateErrors.throwAssertion();
                    return 0;
            }
            return 31 - Integer.numberOfLeadingZeros(x);
        }
        Log2.argumentError(LogUtils.surround(x, "x (", ") must be > 0"));
        return 0;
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
     * Removes key from a single-element context: the result is the empty context when the
     * element's own key equals key, otherwise the element itself.
     */
    public static CoroutineContextImpl minusKey(ContextElement context, ContextKey key) {
        return (boolean) JsonParser.areEqual(context.getKey(), key) ? (CoroutineContextImpl) (Object) EmptyCoroutineContext.INSTANCE : (CoroutineContextImpl) (Object) context;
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
     * Multiplies two six-word field elements into a twelve-word (384-bit) product, then reduces it
     * into result with reduceField.
     */
    public static void multiplyMod(int[] a, int[] b, int[] result) {
        int[] product = new int[12];
        MessageFormatter.multiply(a, b, product);
        reduceField(product, result);
    }

    /**
     * Walks the dependency graph with a worklist. Each id taken from pending is marked cancelled
     * unless it is already SUCCEEDED or FAILED, and its dependents are queued, so everything
     * downstream of id is cancelled in the database. There is no visited set, so an id reachable
     * along two paths is processed twice. Only the root id is then recorded, interrupted and
     * passed to the schedulers.
     */
    public static final void cancelWorkById(androidx.work.impl.b workManager, String id) {
        WorkDatabase database = workManager.c;
        WorkSpecDao workSpecDao = database.workSpecDao();
        DependencyDao dependencyDao = database.dependencyDao();
        ArrayList pending = ListUtils.mutableListOf(new String[]{id});
        while (!pending.isEmpty()) {
            String current = (String) pending.remove(pending.size() - 1);
            WorkInfo.State state = workSpecDao.getState(current);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setCancelledState(current);
            }
            pending.addAll((Collection) dependencyDao.getDependentWorkIds(current));
        }
        WorkProcessor processor = workManager.f;
        androidx.work.impl.d worker;
        // Recording the id and removing the worker happen together under processor.lock;
        // interruptWorker then runs, with reason 1, after the lock is released.
        synchronized (processor.lock) {
            WorkLogger.get();
            ((java.util.Set) processor.cancelledIds).add(id);
            worker = processor.removeWorker(id);
        }
        WorkProcessor.interruptWorker(worker, 1);
        for (WorkScheduler scheduler : (List<WorkScheduler>) workManager.e_3) {
            scheduler.cancel(id);
        }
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
     * Adds in 64-bit arithmetic and narrows; the two differ only on overflow. Integer.MAX_VALUE +
     * 1 is 2147483648 as a long but -2147483648 as an int, so ArithmeticException is thrown with
     * both operands in the message.
     */
    public static int checkedAdd2(int a, int b) {
        long sum = (long) a + b;
        int result = (int) sum;
        if (sum != result) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return result;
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
                List refs = record.lists.get(refKey);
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
     * Returns null when any rdf:Description lacks a motion photo flag or has a flag other than 1,
     * or when no item list is found. Otherwise the timestamp comes from the last Description, and
     * the items from whichever was parsed last of a Description offset, Container:Directory or
     * GContainer:Directory. Malformed numbers throw NumberFormatException.
     */
    public static MotionPhotoDescription parseXmpMetadata(String xmp) throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xmp));
        parser.next();
        if (!LinkUtils.isStartTag(parser, "x:xmpmeta")) {
            throw androidx.media3.common.ParserException.createForMalformedContainer("Couldn't find xmp metadata", null);
        }
        List items = ImmutableList.of();
        // This value marks a missing timestamp throughout the method; an explicit -1 in the
        // metadata is mapped to it as well.
        long presentationTimestampUs = -9223372036854775807L;
        do {
            parser.next();
            if (LinkUtils.isStartTag(parser, "rdf:Description")) {
                String motionPhotoFlag = null;
                int tagIndex = 0;
                while (tagIndex < 4) {
                    motionPhotoFlag = LinkUtils.attributeValue(parser, motionPhotoTags[tagIndex]);
                    if (motionPhotoFlag != null) {
                        break;
                    }
                    tagIndex++;
                }
                if (motionPhotoFlag == null) {
                    return null;
                }
                // Integer.parseInt throws on a non-numeric flag, so a value such as "true" fails
                // the whole parse instead of returning null.
                if (Integer.parseInt(motionPhotoFlag) != 1) {
                    return null;
                }
                presentationTimestampUs = -9223372036854775807L;
                for (int timestampIndex = 0; timestampIndex < 4; timestampIndex++) {
                    String timestamp = LinkUtils.attributeValue(parser, motionPhotoTimestampTags[timestampIndex]);
                    if (timestamp != null) {
                        presentationTimestampUs = Long.parseLong(timestamp);
                        if (presentationTimestampUs == -1L) {
                            presentationTimestampUs = -9223372036854775807L;
                        }
                        break;
                    }
                }
                boolean offsetFound = false;
                // A MicroVideoOffset gives a two-item layout: the JPEG with zero length and
                // padding, and the MP4 with the offset in the length slot. Without an offset the
                // item list is cleared, even if an earlier directory filled it.
                for (int offsetIndex = 0; offsetIndex < 2; offsetIndex++) {
                    String offset = LinkUtils.attributeValue(parser, microVideoOffsetTags[offsetIndex]);
                    if (offset != null) {
                        long videoOffset = Long.parseLong(offset);
                        items = ImmutableList.of(new ContainerItem("image/jpeg", 0L, 0L),
                                new ContainerItem("video/mp4", videoOffset, 0L));
                        offsetFound = true;
                        break;
                    }
                }
                if (!offsetFound) {
                    items = ImmutableList.of();
                }
            } else if (LinkUtils.isStartTag(parser, "Container:Directory")) {
                items = parseXmpContainer(parser, "Container", "Item");
            } else if (LinkUtils.isStartTag(parser, "GContainer:Directory")) {
                items = parseXmpContainer(parser, "GContainer", "GContainerItem");
            }
        } while (!LinkUtils.isEndTag(parser, "x:xmpmeta"));
        if (!items.isEmpty()) {
            return new MotionPhotoDescription(presentationTimestampUs, items);
        }
        return null;
    }

    public static short[][] copyPlanar(short[][] planar) {
        short[][] copy = new short[planar.length][];
        for (int index = 0; index < planar.length; index++) {
            copy[index] = LongBitUtil.copy(planar[index]);
        }
        return copy;
    }

    /**
     * Collects items until the matching Directory end tag. With prefixes "GContainer" and
     * "GContainerItem", it reads GContainer:Item elements with attributes GContainerItem:Mime,
     * :Semantic, :Length and :Padding. Length and padding default to 0 when absent. One item
     * missing Mime or Semantic makes the whole directory yield an empty list, and reading stops
     * there.
     */
    public static ImmutableList parseXmpContainer(XmlPullParser parser, String resourcePrefix, String elementPrefix)
            throws IOException, XmlPullParserException {
        ImmutableList.Builder builder = ImmutableList.builder();
        String itemTag = resourcePrefix.concat(":Item");
        String directoryTag = resourcePrefix.concat(":Directory");
        do {
            parser.next();
            if (LinkUtils.isStartTag(parser, itemTag)) {
                String mimeAttribute = elementPrefix.concat(":Mime");
                String semanticAttribute = elementPrefix.concat(":Semantic");
                String lengthAttribute = elementPrefix.concat(":Length");
                String paddingAttribute = elementPrefix.concat(":Padding");
                String mime = LinkUtils.attributeValue(parser, mimeAttribute);
                String semantic = LinkUtils.attributeValue(parser, semanticAttribute);
                String length = LinkUtils.attributeValue(parser, lengthAttribute);
                String padding = LinkUtils.attributeValue(parser, paddingAttribute);
                if (mime == null || semantic == null) {
                    return ImmutableList.of();
                }
                long paddingValue = 0L;
                builder.add(new ContainerItem(mime, length != null ? Long.parseLong(length) : 0L,
                        paddingValue = padding != null ? Long.parseLong(padding) : paddingValue));
            }
        } while (!LinkUtils.isEndTag(parser, directoryTag));
        return builder.build();
    }

    /**
     * Allocates the outer two levels from volume[0]'s shape and reads volume[0].length rows from
     * every layer, so each layer must have at least that many rows.
     */
    public static short[][][] copyVolume(short[][][] volume) {
        short[][][] copy = new short[volume.length][volume[0].length][];
        for (int layer = 0; layer < volume.length; layer++) {
            for (int row = 0; row < volume[0].length; row++) {
                copy[layer][row] = LongBitUtil.copy(volume[layer][row]);
            }
        }
        return copy;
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
     * Two hex characters per byte, high nibble first, either case: "0aFF" gives {0x0a, (byte)
     * 0xff}. An odd length goes to Log2.argumentError, and null is returned if that call comes
     * back.
     */
    public static byte[] hexToBytes(String s) {
        int length = s.length();
        if ((length & 1) == 0) {
            byte[] bytes = new byte[length >> 1];
            for (int index = 0; index < length; index += 2) {
                int high = Character.digit(s.charAt(index), 16) << 4;
                bytes[index / 2] = (byte) (Character.digit(s.charAt(index + 1), 16) + high);
            }
            return bytes;
        }
        Log2.argumentError("String must be of even-length");
        return null;
    }

    /**
     * Adding the empty context leaves context unchanged; otherwise other's elements are folded
     * onto context with ContextFolder(2).
     */
    public static CoroutineContextImpl plusContext(ContextElement context, CoroutineContextImpl other) {
        if (other == (Object) EmptyCoroutineContext.INSTANCE) {
            return (CoroutineContextImpl) (Object) context;
        }
        return (CoroutineContextImpl) other.fold(context, new ContextFolder(2));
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
     * Integer division rounded toward positive infinity, since the mode is fixed to CEILING.
     * signum is +1 when a and b share a sign and -1 otherwise, and only a non-zero remainder with
     * signum +1 raises the quotient. For 7/2: quotient 3, remainder 1, signum +1 gives 4. For
     * -7/2: quotient -3, remainder -1, signum -1 keeps -3. b == 0 throws.
     */
    public static int ceilDiv(int a, int b) {
        RoundingMode mode = RoundingMode.CEILING;
        if (b == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = a / b;
        int remainder = a - b * quotient;
        if (remainder != 0) {
            int signum = (a ^ b) >> 31 | 1;
            switch (mode) {
                case UNNECESSARY:
                    MathChecks.checkRoundingUnnecessary(remainder == 0);
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int absRemainder = Math.abs(remainder);
                        int comparison = absRemainder - (Math.abs(b) - absRemainder);
                        if (comparison == 0) {
                            return quotient;
                        }
                        if (comparison > 0) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    IteratorStateErrors.throwAssertion();
                    return 0;
            }
            quotient += signum;
        }
        return quotient;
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
     * Targets weight 700 when bit 1 of style is set and 400 otherwise, and italic when bit 2 is
     * set. Each font scores twice its weight distance, plus 1 for an italic mismatch, so weight
     * always outranks italic. The lowest score wins and ties keep the earlier font. For style 3, a
     * 700 upright font scores 1 and a 600 italic one 200. An empty array returns null.
     */
    public static FontFile findBestMatch(int style, FontFile[] fonts) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontFile best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFile font : fonts) {
            int score = Math.abs((int) font.weight - targetWeight) * 2 + ((boolean) font.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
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
     * without a request. After 20 hops the URL reached is returned without a request.
     */
    public static String resolveRedirects(String target) {
        return resolveRedirects(target, 0);
    }

    private static String resolveRedirects(String target, int hops) {
        if (hops >= 20) return target;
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
                            result = resolveRedirects(location, hops + 1);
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
                            result = resolveRedirects(absolute, hops + 1);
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
     * Calls block with receiver first and parent as the second argument, returning its result
     * directly.
     */
    public static Object invokeBlock(ContextElement parent, Object receiver, CoroutineBlock block) {
        return block.invoke(receiver, parent);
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
     * Creates random bytes in the layout encodeVolume writes and unpacks them in the same row,
     * column, layer order. For a square n×n matrix, triangular mode uses n(n+1)/2 cells per layer:
     * n = 3 with 2 layers gives 12 bytes. The full rectangular array is always allocated, so
     * skipped lower cells stay 0.
     */
    public static short[][][] randomVolume(SecureRandom random, int layers, int rows, int columns,
            boolean upperTriangular) {
        byte[] bytes = new byte[upperTriangular ? (rows + 1) * rows / 2 * layers : layers * rows * columns];
        random.nextBytes(bytes);
        int[] dimensions = new int[3];
        dimensions[2] = columns;
        dimensions[1] = rows;
        dimensions[0] = layers;
        short[][][] volume = (short[][][]) Array.newInstance(short.class, dimensions);
        int count = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                for (int layer = 0; layer < layers; layer++) {
                    if (!upperTriangular || row <= column) {
                        volume[layer][row][column] = (short) (bytes[count] & 0xff);
                        count++;
                    }
                }
            }
        }
        return volume;
    }

    // Reduces a 384-bit product modulo 2^192 - 2^32 - 4553.
    public static void reduceField(int[] source, int[] target) {
        // Words are little-endian 32-bit limbs. Since 2^192 is congruent to 2^32 + 4553, each high
        // word source[6+i] is added back as 4553 times itself at word i, plus itself at word i+1.
        // So source[6] enters word 0 scaled by 4553 and word 1 unscaled, and carries move up
        // through the >>> 32 terms.
        long high6 = source[6] & 0xffffffffL;
        long sum0 = 4553L * high6 + (source[0] & 0xffffffffL);
        int low0 = target[0] = (int) sum0;
        long high7 = source[7] & 0xffffffffL;
        long sum1 = 4553L * high7 + high6 + (source[1] & 0xffffffffL) + (sum0 >>> 32);
        int low1 = target[1] = (int) sum1;
        long high8 = source[8] & 0xffffffffL;
        long sum2 = 4553L * high8 + high7 + (source[2] & 0xffffffffL) + (sum1 >>> 32);
        int low2 = target[2] = (int) sum2;
        long high9 = source[9] & 0xffffffffL;
        long sum3 = 4553L * high9 + high8 + (source[3] & 0xffffffffL) + (sum2 >>> 32);
        int low3 = target[3] = (int) sum3;
        long high10 = source[10] & 0xffffffffL;
        long sum4 = 4553L * high10 + high9 + (source[4] & 0xffffffffL) + (sum3 >>> 32);
        target[4] = (int) sum4;
        long high11 = source[11] & 0xffffffffL;
        long sum5 = 4553L * high11 + high10 + (source[5] & 0xffffffffL) + (sum4 >>> 32);
        target[5] = (int) sum5;
        // The overflow out of word 5, plus source[11]'s unscaled share that belongs at word 6, is
        // folded in again the same way. It is small, so only words 0 to 3 are updated before a
        // possible carry run.
        long carry = (sum5 >>> 32) + high11;
        long carryLow = carry & 0xffffffffL;
        long fold0 = 4553L * carryLow + (low0 & 0xffffffffL);
        target[0] = (int) fold0;
        long carryHigh = carry >>> 32;
        long fold1 = 4553L * carryHigh + carryLow + (low1 & 0xffffffffL) + (fold0 >>> 32);
        target[1] = (int) fold1;
        long fold2 = carryHigh + (low2 & 0xffffffffL) + (fold1 >>> 32);
        target[2] = (int) fold2;
        long fold3 = (fold2 >>> 32) + (low3 & 0xffffffffL);
        target[3] = (int) fold3;
        // A carry out of word 3 is propagated from word 4 by incrementFrom. If that overflows the
        // six words, or the value is at or above armMagicBytes (tested only when the top word is
        // all ones), addReduction is called with 4553 to bring the result back into range.
        if ((fold3 >>> 32 == 0L ? 0 : Sect233Arithmetic.incrementFrom(6, 4, target)) == 0
                && (target[5] != -1 || !(boolean) MessageFormatter.greaterOrEqual(target, armMagicBytes))) {
            return;
        }
        Sect233Arithmetic.addReduction(6, 4553, target);
    }

    /**
     * Fills a rows × columns matrix from random bytes in column-major order (byte column*rows +
     * row), the layout encodePlanar writes, as unsigned values 0..255.
     */
    public static short[][] randomPlanar(SecureRandom random, int rows, int columns) {
        byte[] bytes = new byte[rows * columns];
        random.nextBytes(bytes);
        int[] dimensions = new int[2];
        dimensions[1] = columns;
        dimensions[0] = rows;
        short[][] planar = (short[][]) Array.newInstance(short.class, dimensions);
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                planar[row][column] = (short) (bytes[column * rows + row] & 0xff);
            }
        }
        return planar;
    }

    /**
     * Folds one overflow word, worth carry × 2^192, into the six-word value z as carry×4553 at
     * word 0 plus carry at word 1. It then applies the same final range check as reduceField; a
     * zero carry only runs that check.
     */
    public static void addScaled(int carry, int[] z) {
        if (carry != 0) {
            long carryValue = carry & 0xffffffffL;
            long sum0 = 4553L * carryValue + (z[0] & 0xffffffffL);
            z[0] = (int) sum0;
            long sum1 = carryValue + (z[1] & 0xffffffffL) + (sum0 >>> 32);
            z[1] = (int) sum1;
            long sum2 = (sum1 >>> 32) + (0xffffffffL & z[2]);
            z[2] = (int) sum2;
            if ((sum2 >>> 32 != 0L ? Sect233Arithmetic.incrementFrom(6, 3, z) : 0) != 0) {
                Sect233Arithmetic.addReduction(6, 4553, z);
                return;
            }
        }
        if (z[5] != -1 || !(boolean) MessageFormatter.greaterOrEqual(z, armMagicBytes)) {
            return;
        }
        Sect233Arithmetic.addReduction(6, 4553, z);
    }

    /**
     * Looks up key in a single-element context: returns the element itself when its key equals
     * key, otherwise null.
     */
    public static ContextElement getElementOrNull(ContextElement context, ContextKey key) {
        if (JsonParser.areEqual(context.getKey(), key)) {
            return context;
        }
        return null;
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
     * Portrait means width < height; the minor width resource is used in portrait and the major
     * one otherwise. Type 5 (TYPE_DIMENSION) is converted with the display metrics, and type 6
     * (TYPE_FRACTION) is taken as a fraction of the screen width. Any other type returns -2, the
     * value of ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public static int dialogFixedWidthPixels(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean portrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
        TypedValue value = new TypedValue();
        context.getResources().getValue(
                portrait ? androidx.mediarouter.R.dimen.mr_dialog_fixed_width_minor : androidx.mediarouter.R.dimen.mr_dialog_fixed_width_major,
                value, true);
        int type = value.type;
        float dimension;
        if (type == 5) {
            dimension = value.getDimension(displayMetrics);
        } else {
            if (type != 6) {
                return -2;
            }
            int widthPixels = displayMetrics.widthPixels;
            dimension = value.getFraction(widthPixels, widthPixels);
        }
        return (int) dimension;
    }

    /**
     * Resumes a continuation with a dispatched task's stored result, wrapping an exceptional
     * result in Result.Failure. In undispatched mode it installs the continuation's thread
     * context, resumes on the current thread, and restores the context afterwards, also when
     * resumeWith throws; an UndispatchedCompletion whose clearThreadContext returns false takes
     * over that restore. Otherwise the result goes to delegate.resumeWith.
     */
    public static final void resumeTask(DispatchedTaskBase task, BaseContinuation delegate, boolean undispatched) {
        Object state = task.takeState();
        Throwable exception = task.getExceptionalResult(state);
        Object result;
        if (exception != null) {
            result = new Result.Failure(exception);
        } else {
            result = task.getSuccessfulResult(state);
        }
        if (undispatched) {
            DispatchedContinuationImpl dispatched = (DispatchedContinuationImpl) (Object) delegate;
            BaseContinuation continuation = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContextImpl context = continuation.getContext();
            Object oldValue = MessageFormatter.updateThreadContext(context, countOrElement);
            UndispatchedCompletion completion;
            if (oldValue != MessageFormatter.NO_THREAD_ELEMENTS) {
                completion = MessageFormatter.findUndispatched(continuation, context, oldValue);
            } else {
                completion = null;
            }
            try {
                continuation.resumeWith(result);
            } catch (Throwable e) {
                if (completion == null || (boolean) completion.clearThreadContext()) {
                    MessageFormatter.restoreThreadContext(context, oldValue);
                }
                throw e;
            }
            if (completion != null && !(boolean) completion.clearThreadContext()) {
                return;
            }
            MessageFormatter.restoreThreadContext(context, oldValue);
            return;
        }
        delegate.resumeWith(result);
    }

    /**
     * Writes column-major, one byte per cell, the layout randomPlanar reads; only the low 8 bits
     * of each short are kept, so values above 255 do not survive a round trip.
     */
    public static byte[] encodePlanar(short[][] planar) {
        int rows = planar.length;
        int columns = planar[0].length;
        byte[] bytes = new byte[rows * columns];
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                bytes[column * rows + row] = (byte) planar[row][column];
            }
        }
        return bytes;
    }

    /**
     * Packs cells in row, column, layer order with layer innermost, the order fillVolume and
     * randomVolume read, keeping the low 8 bits of each short. Triangular mode writes only cells
     * with row <= column, n(n+1)/2 per layer for a square n×n matrix.
     */
    public static byte[] encodeVolume(short[][][] volume, boolean upperTriangular) {
        int layers = volume.length;
        short[][] first = volume[0];
        int rows = first.length;
        int columns = first[0].length;
        byte[] bytes = new byte[upperTriangular ? (rows + 1) * rows / 2 * layers : layers * rows * columns];
        int count = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                for (int layer = 0; layer < layers; layer++) {
                    if (!upperTriangular || row <= column) {
                        bytes[count] = (byte) volume[layer][row][column];
                        count++;
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * Squares a field element into a twelve-word buffer and reduces it into z.
     */
    public static void squareField(int[] x, int[] z) {
        int[] square = new int[12];
        MessageFormatter.square(x, square);
        reduceField(square, z);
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

    /**
     * Repeated squaring: each pass reduces the current square into result and squares again,
     * giving a^(2^k). For k = 3 the values are a², a⁴, a⁸. The count is tested only after the
     * first reduction, so any k <= 1 gives a single squaring.
     */
    public static void powerField(int[] a, int[] result, int k) {
        int[] square = new int[12];
        MessageFormatter.square(a, square);
        while (true) {
            reduceField(square, result);
            if (--k <= 0) {
                return;
            }
            MessageFormatter.square(result, square);
        }
    }

    public static String extractDownloadUrl(String htmlBody) {
        Matcher matcher = Pattern.compile("https:\\/\\/video-downloads(.*?)\"", 8).matcher(htmlBody);
        if (matcher.find()) {
            return matcher.group(0).replace("\"", "");
        }
        return null;
    }

    /**
     * Adds word by word; a carry out of the top word triggers addReductionWithCarry with 4553.
     */
    public static void addField(int[] a, int[] b, int[] z) {
        if ((int) MessageFormatter.addWords(a, b, z) != 0) {
            Sect233Arithmetic.addReductionWithCarry(6, 4553, z);
        }
    }

    /**
     * Tries the transition-alpha accessor first. The first NoSuchMethodError clears the shared
     * useNativeAlpha flag, after which this method and setViewAlpha use plain View alpha for the
     * rest of the process.
     */
    public float getViewAlpha(View view) {
        if (useNativeAlpha) {
            try {
                return ViewAlphaCompat.getTransitionAlpha(view);
            } catch (NoSuchMethodError e) {
                useNativeAlpha = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Copies the resource into a fresh temporary file, builds a Typeface from its path, and
     * deletes the file in finally whether or not creation worked. A missing temp file, a failed
     * copy or a RuntimeException gives null.
     */
    public Typeface createCachedTypeface(Context context, Resources resources, int id, String filePath, int style) {
        File file = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!androidx.core.graphics.TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Mirrors getViewAlpha: it writes the transition alpha while useNativeAlpha holds, and after
     * the first NoSuchMethodError clears the flag, plain View alpha.
     */
    public void setViewAlpha(View view, float value) {
        if (useNativeAlpha) {
            try {
                ViewAlphaCompat.setTransitionAlpha(view, value);
                return;
            } catch (NoSuchMethodError e) {
                useNativeAlpha = false;
            }
        }
        view.setAlpha(value);
    }

    /**
     * Subclasses build a typeface from a font family entry and a resource id.
     */
    public abstract Typeface createFontTypeface(Context context, FontFamilyEntry family, Resources resources, int id);

    /**
     * Subclasses choose among fonts for the requested style bits, the same style encoding
     * findBestMatch scores.
     */
    public abstract Typeface createTypefaceFromFiles(Context context, FontFile[] fonts, int style);
}
