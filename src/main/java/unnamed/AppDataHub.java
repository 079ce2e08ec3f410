/*
 * Acts as one of many unrelated helpers, chosen by the integer kind given at construction: a
 * SQLite-backed content index store, a Room DAO for player resume positions, a bitmap subtitle
 * segment decoder, a model-loader registry, an active-resource tracker, a snackbar coordinator,
 * preference stores for support-center data, an AES/GCM keystore helper, and callbacks for network
 * fetches and server-link lists. Each constructor fills the four untyped slots source, context,
 * state and target, and every method casts them to what its own kind stored, so a method expects
 * the slot contents its kind set up. Some kinds need an order of calls: the content index needs
 * initialize before load, exists, delete or any store, and the keystore helper needs setUp before
 * encrypt or decrypt. Writes to the databases run inside transactions, and the preference stores
 * use synchronized methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.database.DatabaseIOException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.R;
import com.belvevio.global.models.PlayerHistoryModel;
import com.belvevio.global.network.apis.SupportApi;
import com.belvevio.global.room.PlayerHistoryDB;
import com.belvevio.global.room.PlayerHistoryDao;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.b;
import androidx.fragment.app.e;
import androidx.fragment.app.r;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/** Multi-purpose holder; which members are meaningful depends on {@code kind}. */
public final class AppDataHub implements ContentIndexStorage, MediaEventListener, DrmEventListener, FetchCallback, CancelableBodySource, LinkLoadListener, LinkResultListener, SubtitleFrameParser, PlayerHistoryDao, ActionModeCallbackSpec, CodecController, CodecBufferAccess {
    /**
     * Column order fixes the cursor indexes that load reads: 0 is id, 1 is key, 2 is the metadata
     * blob.
     */
    public static final String[] COLUMNS = {"id", "key", "metadata"};
    /**
     * Shared factory that kind 1 registries keep in context; build only null-checks it before
     * creating a composite loader.
     */
    public static final MultiLoaderFactory defaultBuffer = new MultiLoaderFactory(9);
    /**
     * Returned by build when no loader matched but at least one candidate was skipped because it
     * was already being built.
     */
    public static final EmptyLoader emptyLoader = new EmptyLoader(2);
    /**
     * Lazily created by getInstance; the snackbar methods lock on its source object.
     */
    public static AppDataHub instance;
    /**
     * Chooses which branch runs in the switching methods and which slots a constructor fills.
     */
    public final int kind;
    /**
     * The four slots hold different types per kind; a method casts them without checks, so calling
     * it on a hub of the wrong kind throws ClassCastException.
     */
    public Object context;
    public Object state;
    public Object source;
    public Object target;

    /**
     * Argument order here is (kind, state, target, source, context), which differs from the other
     * general constructors; check each call site against it.
     */
    public AppDataHub(int kind, String state, Object target, Object source, Object context) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.state = state;
        this.context = context;
    }

    /**
     * Creates a kind 20 hub on first use, whose source is a plain Object that serves as the
     * snackbar lock.
     */
    public static AppDataHub getInstance() {
        if (instance == null) {
            instance = new AppDataHub(20);
        }
        return instance;
    }

    public static AppDataHub fromDialog(Dialog dialog) {
        // The dialog's content view is preferred; the window's decor view is used only when no
        // content view is found and a window exists.
        View view = dialog.findViewById(android.R.id.content);
        View root = view == null && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : view;
        // Builds a kind 19 view holder that looks up the server list, close icon, title and
        // progress views under that root.
        return new AppDataHub(root);
    }

    /** Set once the property-change receiver in source is registered, so setUp registers it only once. */
    public boolean receiverRegistered;

    /**
     * For kind 28 it prepares the AES key; for any other kind it registers the property-change
     * receiver held in source. Kind 28 needs the constructor's key spec in target, so build the
     * hub with the int constructor first.
     */
    public void setUp() {
        try {
            switch (kind) {
                case 28:
                    Illuminant.logDebug("%s : init", "EncryptionManager");
                    // Loading the platform keystore with a null parameter just opens it; the key
                    // is generated only when the alias is missing, so repeated setUp calls reuse
                    // one key.
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init((KeyGenParameterSpec) target);
                        keyGenerator.generateKey();
                    }
                    Key key = keyStore.getKey("dtx_ignite_service_storage", null);
                    // source, context and state are set only when a SecretKey comes back; encrypt
                    // and decrypt check context and state and return null otherwise.
                    if (key instanceof SecretKey) {
                        source = (SecretKey) key;
                        context = new EncryptionMarker(16);
                        state = new IntCounter(15);
                    }
                    break;
                default:
                    Illuminant.logDebug("%s : start", "OneDTPropertyWatchdog");
                    Context context2 = (Context) context;
                    // Nothing is registered when the context or the receiver is missing, and the
                    // flag makes later calls do nothing after a successful registration.
                    if (context2 != null) {
                        com.digitalturbine.ignite.authenticator.receiver.a aVar = (com.digitalturbine.ignite.authenticator.receiver.a) source;
                        if (aVar != null && !receiverRegistered) {
                            IntentFilter intentFilter = new IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED");
                            // API 33 and above go through ReceiverCompat, older releases call
                            // registerReceiver directly.
                            if (Build.VERSION.SDK_INT >= 33) {
                                ReceiverCompat.register(context2, aVar, intentFilter);
                            } else {
                                context2.registerReceiver((android.content.BroadcastReceiver) aVar, intentFilter);
                            }
                            receiverRegistered = true;
                        }
                    }
                    break;
            }
        } catch (Throwable th) {
            // Any failure, including checked keystore exceptions, leaves unchanged through
            // rethrowUnchecked, so setUp declares no exceptions.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Each forward method first lets refreshCache map the child's window and period; events whose
     * period cannot be mapped are dropped, and the others go to the current dispatcher with times
     * adjusted by adjustTimestamps.
     */
    @Override
    public void forwardLoadStarted(int index, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (refreshCache(index, mediaPeriodId)) {
            ((LoadEventDispatcher) context).dispatchLoadStarted(adjustTimestamps(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void forwardLoadCompleted(int index, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (refreshCache(index, mediaPeriodId)) {
            ((LoadEventDispatcher) context).dispatchLoadCompleted(loadEventInfo, adjustTimestamps(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void forwardLoadCanceled(int index, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (refreshCache(index, mediaPeriodId)) {
            ((LoadEventDispatcher) context).dispatchLoadCanceled(loadEventInfo, adjustTimestamps(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void forwardLoadError(int index, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (refreshCache(index, mediaPeriodId)) {
            ((LoadEventDispatcher) context).dispatchLoadError(loadEventInfo, adjustTimestamps(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void forwardLoadFailure(int index, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (refreshCache(index, mediaPeriodId)) {
            ((LoadEventDispatcher) context).dispatchLoadFailure(loadEventInfo, adjustTimestamps(mediaLoadData, mediaPeriodId), error, wasCanceled);
        }
    }

    /**
     * Decodes one buffer of bitmap subtitle segments into cues: each segment is a type byte, a
     * 16-bit length and a payload. Palette, bitmap and presentation segments fill the builder in
     * state; type 128 turns what was gathered into at most one bitmap cue and resets the builder.
     * source is the input reader and context the inflate buffer.
     */
    @Override
    public void decodeFrame(byte[] array, int start, int count, ParseOptions options, CueConsumer cVar) {
        PgsCueBuilder state = (PgsCueBuilder) this.state;
        DecoderInputSample parsableByteArray = (DecoderInputSample) source;
        parsableByteArray.reset(array, start + count);
        parsableByteArray.setPosition(start);
        DecoderInputSample parsableByteArray2 = (DecoderInputSample) context;
        // A first byte of 120 marks the whole buffer as deflated; it is inflated into context and
        // the reader is pointed at the result, and if inflation fails the raw bytes are parsed.
        if (parsableByteArray.bytesLeft() > 0 && (parsableByteArray.data[parsableByteArray.position] & 255) == 120) {
            // The Inflater is created on first use and reused for later frames.
            if (((Inflater) target) == null) {
                target = new Inflater();
            }
            if (BundleUtil.inflate(parsableByteArray, parsableByteArray2, (Inflater) target)) {
                parsableByteArray.reset(parsableByteArray2.data, parsableByteArray2.limit);
            }
        }
        // The builder is cleared before each buffer, so segments never carry over from an earlier
        // call.
        state.planeWidth = 0;
        int[] iArr = state.colors;
        DecoderInputSample parsableByteArray4 = state.bitmapData;
        state.planeHeight = 0;
        state.bitmapX = 0;
        state.bitmapY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        parsableByteArray4.reset(0);
        state.colorsSet = false;
        ArrayList arrayList = new ArrayList<>();
        // Fewer than three bytes cannot hold a segment header, so the loop stops.
        while (parsableByteArray.bytesLeft() >= 3) {
            int j3 = parsableByteArray.limit;
            int t = parsableByteArray.readUnsignedByte();
            int i4 = parsableByteArray.readUnsignedShort();
            // i5 is where this segment ends; every branch returns to it at the bottom, so a
            // payload that is read only in part or skipped never shifts the next header.
            int i5 = parsableByteArray.position + i4;
            RangeSource cVar2;
            // A length running past the data moves the reader to the end, which ends the loop
            // without a cue.
            if (i5 > j3) {
                parsableByteArray.setPosition(j3);
                cVar2 = null;
            } else {
                if (t != 128) {
                    switch (t) {
                        case 20: {
                            // Palette segment
                            if (i4 % 5 != 2) {
                                break;
                            }
                            // The palette payload must be 2 + 5n bytes, e.g. length 12 gives n = 2
                            // entries; the two leading bytes are skipped.
                            parsableByteArray.skipBytes(2);
                            Arrays.fill(iArr, 0);
                            // Each entry is index, Y, Cr, Cb, alpha; entries not listed stay 0
                            // because the table was cleared just before.
                            int i15 = i4 / 5;
                            for (int i16 = 0; i16 < i15; i16++) {
                                int t4 = parsableByteArray.readUnsignedByte();
                                int t5 = parsableByteArray.readUnsignedByte();
                                int t6 = parsableByteArray.readUnsignedByte();
                                int t7 = parsableByteArray.readUnsignedByte();
                                int t8 = parsableByteArray.readUnsignedByte();
                                double d = t5;
                                double d2 = t6 - 128;
                                double d3 = t7 - 128;
                                // Standard YCbCr to RGB conversion, clamped to 0..255, with alpha
                                // in the top byte. For Y=128, Cr=128, Cb=128, alpha=255 the colour
                                // is 0xFF808080.
                                iArr[t4] = BundleUtil.constrain((int) (1.402 * d2 + d), 0, 255) << 16 | t8 << 24
                                        | BundleUtil.constrain((int) (d - 0.34414 * d3 - d2 * 0.71414), 0, 255) << 8
                                        | BundleUtil.constrain((int) (d3 * 1.772 + d), 0, 255);
                            }
                            state.colorsSet = true;
                            break;
                        }
                        case 21: {
                            // Bitmap segment
                            if (i4 < 4) {
                                break;
                            }
                            // Three header bytes are skipped, then the flags byte, whose 0x80 bit
                            // marks the first fragment of an object.
                            parsableByteArray.skipBytes(3);
                            boolean isBaseSection = (0x80 & parsableByteArray.readUnsignedByte()) != 0;
                            // i10 counts payload bytes left after those four.
                            int i10 = i4 - 4;
                            if (isBaseSection) {
                                // A first fragment needs seven more bytes: a 24-bit length, then
                                // width and height.
                                if (i10 < 7) {
                                    break;
                                }
                                int w = parsableByteArray.readUnsignedInt24();
                                if (w < 4) {
                                    break;
                                }
                                state.bitmapWidth = parsableByteArray.readUnsignedShort();
                                state.bitmapHeight = parsableByteArray.readUnsignedShort();
                                // The 24-bit length includes the four width and height bytes, so
                                // the pixel buffer is sized length minus 4. Example: segment
                                // length 100 with length field 500 gives a 496-byte buffer, and
                                // 100 - 11 = 89 bytes are copied now.
                                w -= 4;
                                parsableByteArray4.reset(w);
                                i10 = i4 - 11;
                            }
                            int i11 = parsableByteArray4.position;
                            int i12 = parsableByteArray4.limit;
                            // Later fragments append at the buffer position; bytes beyond the
                            // buffer's size are dropped through min.
                            if (i11 < i12 && i10 > 0) {
                                int min = Math.min(i10, i12 - i11);
                                parsableByteArray.readBytes(parsableByteArray4.data, i11, min);
                                parsableByteArray4.setPosition(i11 + min);
                            }
                            break;
                        }
                        case 22:
                            // Presentation segment
                            if (i4 < 19) {
                                break;
                            }
                            // Needs at least 19 bytes: plane width and height, 11 skipped bytes,
                            // then the bitmap's x and y on the plane.
                            state.planeWidth = parsableByteArray.readUnsignedShort();
                            state.planeHeight = parsableByteArray.readUnsignedShort();
                            parsableByteArray.skipBytes(11);
                            state.bitmapX = parsableByteArray.readUnsignedShort();
                            state.bitmapY = parsableByteArray.readUnsignedShort();
                            break;
                        default:
                            break;
                    }
                    cVar2 = null;
                } else {
                    int i6;
                    // A cue is made only when plane and bitmap sizes are set, the pixel buffer is
                    // exactly full (all fragments arrived) and a palette was read; otherwise this
                    // end segment yields nothing.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0
                            && (i6 = parsableByteArray4.limit) != 0 && parsableByteArray4.position == i6 && state.colorsSet) {
                        parsableByteArray4.setPosition(0);
                        int i7 = state.bitmapWidth * state.bitmapHeight;
                        int[] iArr2 = new int[i7];
                        int i8 = 0;
                        // Run-length decoding: a nonzero byte is one pixel of that palette index,
                        // and a zero byte starts an escape.
                        while (i8 < i7) {
                            int t2 = parsableByteArray4.readUnsignedByte();
                            int i13;
                            if (t2 != 0) {
                                i13 = i8 + 1;
                                iArr2[i8] = iArr[t2];
                            } else {
                                int t3 = parsableByteArray4.readUnsignedByte();
                                // An escape byte of 0 ends a line without writing pixels, so the
                                // loop goes on with i8 unchanged.
                                if (t3 == 0) {
                                    continue;
                                }
                                // Bit 0x40 selects a 14-bit run length using the next byte; bit
                                // 0x80 reads an explicit palette index, otherwise colour 0 is
                                // used. Example: 0x00 0x85 0x03 writes 5 pixels of palette entry
                                // 3.
                                int runLength = (t3 & 0x40) == 0 ? t3 & 0x3f : (t3 & 0x3f) << 8 | parsableByteArray4.readUnsignedByte();
                                int i9 = (t3 & 0x80) == 0 ? iArr[0] : iArr[parsableByteArray4.readUnsignedByte()];
                                i13 = runLength + i8;
                                Arrays.fill(iArr2, i8, i13, i9);
                            }
                            i8 = i13;
                        }
                        // The palette values already carry alpha, so they map straight to
                        // ARGB_8888 pixels.
                        Bitmap bitmap = Bitmap.createBitmap(iArr2, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float f3 = state.bitmapX;
                        float f4 = state.planeWidth;
                        float f2 = state.bitmapY;
                        float f8 = state.planeHeight;
                        // Position and size are passed as fractions of the plane: a 480-wide
                        // bitmap at x 720 on a 1920 plane gives 0.375 and 0.25.
                        float f10 = state.bitmapWidth / f4;
                        float f11 = state.bitmapHeight / f8;
                        cVar2 = new RangeSource(null, null, null, bitmap, f2 / f8, 0, 0, f3 / f4, 0, Integer.MIN_VALUE,
                                -3.4028235E38f, f10, f11, false, -16777216, Integer.MIN_VALUE, 0.0f);
                    } else {
                        cVar2 = null;
                    }
                    // The builder is reset after every end segment, whether or not a cue was
                    // built.
                    state.planeWidth = 0;
                    state.planeHeight = 0;
                    state.bitmapX = 0;
                    state.bitmapY = 0;
                    state.bitmapWidth = 0;
                    state.bitmapHeight = 0;
                    parsableByteArray4.reset(0);
                    state.colorsSet = false;
                }
                parsableByteArray.setPosition(i5);
            }
            if (cVar2 != null) {
                arrayList.add(cVar2);
            }
        }
        // All cues found in this buffer go to the consumer in one call; the list is empty when no
        // complete end segment was seen.
        cVar.accept(new TimedCues(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public Object get() {
        // Resolves the four providers at call time and packs them into a new kind 26 hub as
        // source, context, state and target.
        Executor executor = (Executor) ((ValueProvider) source).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((ValueProvider) context).get();
        CodecHandle codecHandle = (CodecHandle) ((ObjectHolder) state).get();
        SynchronizationGuard guard = (SynchronizationGuard) ((ValueProvider) target).get();
        return new AppDataHub(executor, backendRegistry, codecHandle, guard, 26, false);
    }

    /**
     * Returns false when the record's callback reference is empty. Otherwise the record's pending
     * timeout messages are removed first so no timeout fires afterwards, and message 1 with the
     * event is posted for the callback's bar.
     */
    public boolean onError(SnackbarRecord record, int event) {
        SnackbarCallback callback = (SnackbarCallback) record.callback.get();
        if (callback == null) {
            return false;
        }
        ((Handler) context).removeCallbacksAndMessages(record);
        Handler handler = BaseSnackbar.handler;
        handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar));
        return true;
    }

    @Override
    public void onFetchSuccess(retrofit2.Call call, retrofit2.Response response) {
        // Kind 8 handles the creator-profile save response; any other kind handles the
        // subscription status response.
        switch (kind) {
            case 8: {
                ProfileLoadCallback callback = (ProfileLoadCallback) source;
                CreatorManager manager = (CreatorManager) target;
                ApiEnvelope imagePasser = (ApiEnvelope) response.body();
                // A failed HTTP status, an empty body or an unsuccessful envelope all end in the
                // error callback with a server-derived or default message.
                if (response.isSuccessful() && imagePasser != null && imagePasser.isSuccess()) {
                    CreatorDetails profile = imagePasser.getData() != null ? (CreatorDetails) imagePasser.getData() : new CreatorDetails();
                    // An empty code from the server falls back to the code sent, kept in state;
                    // otherwise the server's code is normalized.
                    if (TextUtils.isEmpty(profile.getCode())) {
                        profile.setCode((String) state);
                    } else {
                        String code = profile.getCode();
                        // getClass here only fails fast on a null manager.
                        manager.getClass();
                        profile.setCode(CreatorManager.normalizeCode(code));
                    }
                    // A missing id is filled from the account held in context.
                    if (TextUtils.isEmpty(profile.getId())) {
                        profile.setId(((CreatorAccount2) context).getId());
                    }
                    CreatorPrefs creatorPrefs = manager.prefs;
                    creatorPrefs.saveCode(profile.getCode());
                    CreatorDashboard dashboard = creatorPrefs.loadDashboard();
                    dashboard.setProfile(profile);
                    creatorPrefs.saveDashboard(dashboard);
                    manager.publishDashboard(dashboard);
                    // With an id the save is complete and reported at once; without one, the
                    // profile is looked up by its code and CodeLookupCallback finishes the flow.
                    if (!TextUtils.isEmpty(profile.getId())) {
                        creatorPrefs.saveCreatorId(profile.getId());
                        manager.refresh();
                        String message = imagePasser.getMessage();
                        callback.onSuccess(profile, TextUtils.isEmpty(message) ? "Perfil de creador guardado." : message);
                    } else {
                        String normalizedCode = profile.getCode();
                        manager.loadByCode(new CodeLookupCallback(this, profile), normalizedCode);
                    }
                } else {
                    callback.onError(CreatorManager.errorMessage(manager, response, imagePasser, "No pudimos guardar tu perfil de creador."));
                }
                break;
            }
            default: {
                SubscriptionStatus tmp = (SubscriptionStatus) response.body();
                // The status is saved only when a body arrived, but the loading views are hidden
                // and the content layout is shown in either case (8 is GONE, 0 is VISIBLE).
                if (tmp != null) {
                    AdProvider preferences = new AdProvider((Context) source, 0);
                    preferences.open();
                    preferences.saveStatus(tmp);
                }
                ((LinearLayout) context).setVisibility(8);
                ((ProgressBar) state).setVisibility(8);
                ((LinearLayout) target).setVisibility(0);
                break;
            }
        }
    }

    @Override
    public void onFetchError(retrofit2.Call call, Throwable t) {
        // Kind 8 reports a fixed save-failure message; any other kind hides the progress bar and
        // shows a short toast.
        switch (kind) {
            case 8:
                ((CreatorManager) target).getClass();
                CreatorManager.logError("upsertCreatorProfile", t);
                ((ProfileLoadCallback) source).onError("No pudimos guardar tu perfil de creador.");
                break;
            default:
                Log.e("PreferenceUtils", "Error updating subscription exito status", t);
                ((ProgressBar) state).setVisibility(8);
                Toast.makeText((Context) source, R.string.failed_to_communicate, 0).show();
                break;
        }
    }

    @Override
    public ByteSource getSource() {
        return (ByteSource) state;
    }

    @Override
    public ByteSink getBody() {
        return (SocketSink) target;
    }

    @Override
    public void dispatchToUi() {
        // Both branches post DispatchRunnable3 to the activity's UI thread with the progress bar
        // and list; only the activity type and the code (20 or 22) differ.
        switch (kind) {
            case 11: {
                Activity activity = (DetailsMovieActivity) target;
                ProgressBar progressBar = (ProgressBar) context;
                List list = (List) state;
                activity.runOnUiThread(new DispatchRunnable3(20, this, progressBar, list));
                break;
            }
            default: {
                Activity activity = (TvDetailsActivity) target;
                ProgressBar progressBar = (ProgressBar) context;
                List list = (List) state;
                activity.runOnUiThread(new DispatchRunnable3(22, this, progressBar, list));
                break;
            }
        }
    }

    @Override
    public void processMediaLinks(ArrayList list2) {
        // Turns server links into VideoItems for the details screen, then posts
        // ServerListUpdateTask on the UI thread with the existing list, the new items, the
        // progress bar and the list in state.
        switch (kind) {
            case 11: {
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                List movieId = (List) source;
                List<VideoItem> linkList = new ArrayList<>();
                Iterator page2 = list2.iterator();
                while (page2.hasNext()) {
                    ServerLink link = (ServerLink) page2.next();
                    if (link != null) {
                        String provider = link.server;
                        if (!TextUtils.isEmpty(provider)) {
                            // Null links, links with an empty server name and the name excluded
                            // here (in any case) are skipped.
                            if (!"netu".equalsIgnoreCase(provider)) {
                                String url = link.url;
                                String lang = link.language;
                                VideoItem video = new VideoItem();
                                video.setTitle(provider);
                                // Providers matching this pattern get a suffix on their title,
                                // which marks them apart from other providers.
                                boolean isTopStart18ServerNanterReality = provider.matches(".*(plustream|streamwish|filemoon|voex|dood|vidhide).*");
                                if (isTopStart18ServerNanterReality) {
                                    video.setTitle(provider + "topstartserver");
                                }
                                // One host name in the URL is rewritten to another domain; two
                                // provider names instead get a query parameter added; other URLs
                                // are kept as they are.
                                if (url.contains("doodstream")) {
                                    video.setStreamUrl(url.replace("doodstream.com", "dood.li"));
                                } else if (provider.contains("streamwish")) {
                                    video.setStreamUrl(url + "?popop=streamwish");
                                } else if (provider.contains("vidhide")) {
                                    video.setStreamUrl(url + "?popop=vidhide");
                                } else {
                                    video.setStreamUrl(url);
                                }
                                video.setServerType(lang);
                                // Every item gets the same browser-like request headers.
                                video.setHeader1("User-Agent");
                                video.setHeader1Value("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
                                video.setHeader2("Accept");
                                video.setHeader2Value("text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8");
                                video.setHeader3("Accept-Language");
                                video.setHeader3Value("es-ES,es;q=0.9,en;q=0.8");
                                video.setHeader4("Accept-Encoding");
                                video.setHeader4Value("gzip, deflate, br");
                                video.setHeader5("Referer");
                                // The Referer is the link's original URL, even when the stream URL
                                // was rewritten or extended above.
                                video.setHeader5Value(url);
                                // A marker inside the provider name chooses the English label; any
                                // other name gets the Spanish label.
                                if (provider.contains("*SERVIDOR EN INGLES*")) {
                                    video.setLanguage(activity.getString(R.string.details_language_english_label));
                                } else {
                                    video.setLanguage(activity.getString(R.string.details_language_spanish_latin_label));
                                }
                                // An item is added only when neither the existing list in source
                                // nor the items built so far already holds a matching server, so
                                // repeated calls do not duplicate entries.
                                if (!DetailsMovieActivity.containsServer(movieId, video) && !DetailsMovieActivity.containsServer(linkList, video)) {
                                    linkList.add(video);
                                }
                            }
                        }
                    }
                }
                List list = (List) source;
                ProgressBar progress2 = (ProgressBar) context;
                List link2 = (List) state;
                activity.runOnUiThread(new ServerListUpdateTask(this, list, linkList, progress2, link2, 4));
                break;
            }
            // Same steps as the kind 11 branch, for the TV activity, using its containsServer
            // check and task code 5.
            default: {
                TvDetailsActivity activity = (TvDetailsActivity) target;
                List recycler = (List) source;
                List<VideoItem> linkList2 = new ArrayList<>();
                Iterator episode = list2.iterator();
                while (episode.hasNext()) {
                    ServerLink link = (ServerLink) episode.next();
                    if (link != null) {
                        String page = link.server;
                        if (!TextUtils.isEmpty(page)) {
                            if ("netu".equalsIgnoreCase(page)) {
                                continue;
                            }
                            String name = link.url;
                            String avatar = link.language;
                            VideoItem credits = new VideoItem();
                            credits.setTitle(page);
                            boolean after = page.matches(".*(plustream|streamwish|filemoon|voex|dood|vidhide).*");
                            if (after) {
                                credits.setTitle(page + "topstartserver");
                            }
                            if (name.contains("doodstream")) {
                                credits.setStreamUrl(name.replace("doodstream.com", "dood.li"));
                            } else if (page.contains("streamwish")) {
                                credits.setStreamUrl(name + "?popop=streamwish");
                            } else if (page.contains("vidhide")) {
                                credits.setStreamUrl(name + "?popop=vidhide");
                            } else {
                                credits.setStreamUrl(name);
                            }
                            credits.setServerType(avatar);
                            credits.setHeader1("User-Agent");
                            credits.setHeader1Value("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
                            credits.setHeader2("Accept");
                            credits.setHeader2Value("text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8");
                            credits.setHeader3("Accept-Language");
                            credits.setHeader3Value("es-ES,es;q=0.9,en;q=0.8");
                            credits.setHeader4("Accept-Encoding");
                            credits.setHeader4Value("gzip, deflate, br");
                            credits.setHeader5("Referer");
                            credits.setHeader5Value(name);
                            if (page.contains("*SERVIDOR EN INGLES*")) {
                                credits.setLanguage(activity.getString(R.string.details_language_english_label));
                            } else {
                                credits.setLanguage(activity.getString(R.string.details_language_spanish_latin_label));
                            }
                            if (!TvDetailsActivity.containsServer(recycler, credits) && !TvDetailsActivity.containsServer(linkList2, credits)) {
                                linkList2.add(credits);
                            }
                        }
                    }
                }
                List currentLinks = (List) source;
                ProgressBar progress = (ProgressBar) context;
                List link3 = (List) state;
                activity.runOnUiThread(new ServerListUpdateTask(this, currentLinks, linkList2, progress, link3, 5));
                break;
            }
        }
    }

    /**
     * Reads every row; a null MediaID stays null and MediaPosition is read as a long. An empty
     * table gives an empty list.
     */
    @Override
    public List getAllHistory() {
        RoomSQLiteQuery props = RoomSQLiteQuery.acquire("SELECT * from player_history", 0);
        PlayerHistoryDB symbols = (PlayerHistoryDB) source;
        // Room throws here if called from inside a suspending transaction.
        symbols.assertNotSuspendingTransaction();
        Cursor sym = symbols.query(props, null);
        try {
            int i = Controller.getColumnIndexOrThrow(sym, "MediaID");
            int data = Controller.getColumnIndexOrThrow(sym, "MediaPosition");
            ArrayList result = new ArrayList(sym.getCount());
            while (sym.moveToNext()) {
                PlayerHistoryModel item = new PlayerHistoryModel();
                String mediaID;
                if (sym.isNull(i)) {
                    mediaID = null;
                } else {
                    mediaID = sym.getString(i);
                }
                item.setMediaID(mediaID);
                item.setMediaPosition(sym.getLong(data));
                result.add(item);
            }
            return result;
        } finally {
            sym.close();
            props.release();
        }
    }

    @Override
    public PlayerHistoryModel getHistory(String s) {
        RoomSQLiteQuery adAccess;
        RoomDatabase roomDatabase = (PlayerHistoryDB) source;
        adAccess = RoomSQLiteQuery.acquire("SELECT * from player_history where MediaID=?", 1);
        // A null id is bound as SQL NULL; since MediaID=NULL never matches in SQL, such a lookup
        // returns null.
        if (s == null) {
            adAccess.bindNull(1);
        } else {
            adAccess.bindString(1, s);
        }
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = roomDatabase.query(adAccess, null);
        try {
            int columnIndexOrThrow = Controller.getColumnIndexOrThrow(cursorQuery, "MediaID");
            int columnIndexOrThrow2 = Controller.getColumnIndexOrThrow(cursorQuery, "MediaPosition");
            PlayerHistoryModel arg0 = null;
            // Only the first matching row is used; no match returns null.
            if (cursorQuery.moveToFirst()) {
                PlayerHistoryModel playerHistoryModel = new PlayerHistoryModel();
                playerHistoryModel.setMediaID(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow));
                playerHistoryModel.setMediaPosition(cursorQuery.getLong(columnIndexOrThrow2));
                arg0 = playerHistoryModel;
            }
            return arg0;
        } finally {
            cursorQuery.close();
            adAccess.release();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 9:
                // Kind 9 describes itself by its socket; the null check only guards against a null
                // string from the socket.
                String string = ((Socket) source).toString();
                NullChecks.checkNotNullValue(string, "toString(...)");
                return string;
            default:
                return super.toString();
        }
    }

    /**
     * Builds one loader from each registered entry whose model class accepts modelClass. Entries
     * in the state set are being built further up the stack and are skipped, which stops a factory
     * that asks this registry for loaders from recursing into itself.
     */
    public synchronized ArrayList buildLoaders(Class modelClass) {
        try {
            ArrayList loaders = new ArrayList<>();
            ArrayList entries = (ArrayList) source;
            int size = entries.size();
            int index = 0;
            while (index < size) {
                Object o = entries.get(index);
                index++;
                LoaderEntry entry = (LoaderEntry) o;
                if (((HashSet) state).contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) {
                    continue;
                }
                ((HashSet) state).add(entry);
                // The entry stays in the in-progress set only while its factory runs.
                loaders.add(entry.factory.build(this));
                ((HashSet) state).remove(entry);
            }
            return loaders;
        } catch (Throwable t) {
            ((HashSet) state).clear();
            // The set is cleared before rethrowing so a failed build cannot leave entries marked
            // and skipped in later calls.
            throw t;
        }
    }

    /**
     * Called for a reference taken off the queue: it is dropped from the active map under the
     * lock, and a cacheable reference that still has its resource gets it wrapped and handed to
     * target after the lock is released.
     */
    public void cleanupReference(ResourceReference reference) {
        CachedResource resource;
        released: {
            synchronized (this) {
                ((HashMap) context).remove(reference.key);
                // A reference whose resource was nulled, e.g. by activate replacing it, stops here
                // with nothing handed on.
                if (reference.isCacheable) {
                    resource = reference.resource;
                    if (resource != null) {
                        break released;
                    }
                }
                return;
            }
        }
        ReleasableResource releasable = new ReleasableResource(resource, true, false, reference.key, (com.bumptech.glide.load.engine.b) target);
        ((com.bumptech.glide.load.engine.b) target).d(reference.key, releasable);
    }

    /** Depth-first visit that appends {@code node} after all of its dependencies. */
    public void visit(Object node, ArrayList result, HashSet visiting) {
        // Nodes already placed are skipped, so shared dependencies appear once. Example: A needs
        // B, B needs C gives C, B, A.
        if (result.contains(node)) {
            return;
        }
        // Reaching a node that is still on the current path means a cycle, e.g. A needs B and B
        // needs A.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // Dependencies come from the map in context; a node without an entry counts as having
        // none.
        ArrayList dependencies = (ArrayList) ((ArrayMapCompat) context).get(node);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int index = 0; index < size; index++) {
                visit(dependencies.get(index), result, visiting);
            }
        }
        // Removing the node before adding it lets other branches reach it later without a false
        // cycle.
        visiting.remove(node);
        result.add(node);
    }

    public ActionModeWrapper wrapActionMode(SupportActionMode mode) {
        ArrayList wrappers = (ArrayList) state;
        int size = wrappers.size();
        for (int index = 0; index < size; index++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) wrappers.get(index);
            // Wrappers are matched by identity of the wrapped mode, so each mode gets one wrapper;
            // new ones are kept in state for later lookups.
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) context, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    public synchronized ChatSyncState loadActiveSession() {
        // No stored JSON, JSON that decodes to null and JSON that fails to parse all yield a fresh
        // ChatSyncState, never null.
        String json = ((SharedPreferences) source).getString("creator_active_session_json", "");
        if (TextUtils.isEmpty(json)) {
            return new ChatSyncState();
        }
        try {
            ChatSyncState session = ((Gson) context).fromJson(json, ChatSyncState.class);
            return session == null ? new ChatSyncState() : session;
        } catch (Exception e) {
            return new ChatSyncState();
        }
    }

    @Override
    public void cancel() throws IOException {
        ((Socket) source).close();
    }

    /**
     * Decodes the FAQ list with the list type token in state; missing or unreadable data gives a
     * new empty list.
     */
    public synchronized List loadFaqs() {
        String json = ((SharedPreferences) source).getString("creator_faq_json", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List list = (List) ((Gson) context).fromJson(json, (Type) state);
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** The stored tickets; see loadTickets. */
    public List getTickets() {
        return loadTickets();
    }

    /** The stored chat state; see loadActiveSession. */
    public ChatSyncState getState() {
        return loadActiveSession();
    }

    public void saveState(ChatSyncState chatState) {
        saveSession(chatState);
    }

    /**
     * Same as loadFaqs but for tickets, using the type token in target.
     */
    public synchronized List loadTickets() {
        String json = ((SharedPreferences) source).getString("creator_tickets_json", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List list = (List) ((Gson) context).fromJson(json, (Type) target);
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Removes this instance's version row and drops its table in one transaction, so both go or
     * neither does.
     */
    @Override
    public void delete() throws DatabaseIOException {
        CacheDatabaseHelper helper = (CacheDatabaseHelper) source;
        String uid = (String) state;
        // getClass is a null check: calling this before initialize fails at once.
        uid.getClass();
        try {
            String tableName = "ExoPlayerCacheIndex".concat(uid);
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();
            try {
                try {
                    // The version row is deleted only when the versions table exists, so a
                    // database that never recorded a version does not fail here.
                    if (DatabaseUtils.queryNumEntries(writableDatabase, "sqlite_master", "tbl_name = ?",
                            new String[]{"ExoPlayerVersions"}) > 0L) {
                        writableDatabase.delete("ExoPlayerVersions", "feature = ? AND instance_uid = ?",
                                new String[]{Integer.toString(1), uid});
                    }
                } catch (SQLException e) {
                    throw new DatabaseIOException(e);
                }
                writableDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public void deleteAll() {
        RoomDatabase database = (PlayerHistoryDB) source;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statementHolder = (SharedSQLiteStatement) target;
        // The prepared delete-all statement is borrowed from the shared holder and must be
        // released in finally so it can be reused.
        SupportSQLiteStatement statement = statementHolder.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statementHolder.release(statement);
        }
    }

    /** Deletes the stored position of one media id (PlayerHistoryDao.deleteHistory); the id is bound as a parameter. */
    @Override
    public void deleteHistory(String mediaId) {
        RoomDatabase database = (PlayerHistoryDB) source;
        database.assertNotSuspendingTransaction();
        // A fresh statement is compiled on each call; a null id binds SQL NULL and so deletes
        // nothing.
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM player_history WHERE MediaID=?");
        if (mediaId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mediaId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                // The statement is closed after the transaction ends whether or not the delete
                // succeeded.
                statement.close();
            } catch (IOException e) {
                // Nothing further to release.
            }
        }
    }

    /**
     * Records the entry as changed in the pending map, which storeIncremental writes out.
     */
    @Override
    public void onUpdate(CachedContentEntry content) {
        ((SparseArray) context).put(content.id, content);
    }

    /**
     * Lists distinct data classes, in registration order, of entries whose model class accepts
     * modelClass.
     */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses = new ArrayList<>();
        ArrayList entries = (ArrayList) source;
        int size = entries.size();
        int index = 0;
        while (index < size) {
            Object o = entries.get(index);
            index++;
            LoaderEntry entry = (LoaderEntry) o;
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    @Override
    public boolean exists() throws DatabaseIOException {
        int version;
        try {
            SQLiteDatabase readableDatabase = ((CacheDatabaseHelper) source).getReadableDatabase();
            String uid = (String) state;
            uid.getClass();
            version = FeatureVersionTable.getVersion(readableDatabase, 1, uid);
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
        return version != -1;
    }

    /**
     * Records version 1 for this uid, then drops and recreates the table, so any existing rows are
     * lost. Needs initialize to have set the uid and table name, and callers run it inside a
     * transaction.
     */
    public void initializeTable(SQLiteDatabase database) throws DatabaseIOException {
        String uid = (String) state;
        uid.getClass();
        FeatureVersionTable.setVersion(database, 1, uid);
        String tableName = (String) target;
        tableName.getClass();
        // Dropping first makes the CREATE below succeed even when an older table exists.
        database.execSQL("DROP TABLE IF EXISTS ".concat(tableName));
        database.execSQL("CREATE TABLE " + (String) target
                + " (id INTEGER PRIMARY KEY NOT NULL,key TEXT NOT NULL,metadata BLOB NOT NULL)");
    }

    /**
     * Compares the callback by identity with the current record's callback; false when nothing is
     * current.
     */
    public boolean isCurrent(SnackbarCallback callback) {
        SnackbarRecord current = (SnackbarRecord) state;
        return current != null && callback != null && current.callback.get() == callback;
    }

    /** Maps the child's window and period onto this source and rebuilds stale dispatchers. */
    public boolean refreshCache(int index, PeriodId mediaPeriodId) {
        // source is the child's id within the composite held in target.
        Object childId = source;
        CompositeSource composite = (CompositeSource) target;
        PeriodId childPeriodId;
        if (mediaPeriodId != null) {
            childPeriodId = composite.getChildPeriodId(childId, mediaPeriodId);
            // A null mapping means the period is not one the composite exposes, so the event is
            // dropped.
            if (childPeriodId == null) {
                return false;
            }
        } else {
            childPeriodId = null;
        }
        // Both dispatchers are rebuilt only when window index or period changed, sharing the
        // composite's listeners, so repeated events for the same period reuse them.
        int windowIndex = composite.getChildWindowIndex(childId, index);
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) context;
        if (dispatcher.windowIndex != windowIndex || !BundleUtil.areEqual(dispatcher.periodId, childPeriodId)) {
            LoadEventDispatcher base = composite.eventDispatcher;
            context = new LoadEventDispatcher(base.listeners, windowIndex, childPeriodId);
        }
        LoadEventDispatcher drmDispatcher = (LoadEventDispatcher) state;
        if (drmDispatcher.windowIndex != windowIndex || !BundleUtil.areEqual(drmDispatcher.periodId, childPeriodId)) {
            LoadEventDispatcher base = composite.drmEventDispatcher;
            state = new LoadEventDispatcher(base.listeners, windowIndex, childPeriodId);
        }
        // A null mediaPeriodId still succeeds, with dispatchers for no specific period.
        return true;
    }

    @Override
    public void initialize(long uid) {
        // The uid becomes lowercase hex and names the table, e.g. uid 255 gives state "ff" and a
        // table name ending in "ff".
        String hexUid = Long.toHexString(uid);
        state = hexUid;
        target = StringUtil.concat("ExoPlayerCacheIndex", hexUid);
    }

    @Override
    public void insertInfo(PlayerHistoryModel model) {
        RoomDatabase database = (PlayerHistoryDB) source;
        database.assertNotSuspendingTransaction();
        // The insert runs through the adapter in context inside a Room transaction, so it is
        // committed only when it returns normally.
        database.beginTransaction();
        try {
            ((HistoryInsertAdapter) context).insert(model);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Maps start and end times into the child's timeline. When neither changes the same object is
     * returned; otherwise a new LoadData holding only data type, track type and the mapped times.
     */
    public LoadData adjustTimestamps(LoadData mediaLoadData, PeriodId mediaPeriodId) {
        CompositeSource composite = (CompositeSource) target;
        Object childId = source;
        long startTimeMs = mediaLoadData.startTimeMs;
        long childStartTimeMs = composite.getChildTimeMs(childId, startTimeMs);
        long endTimeMs = mediaLoadData.endTimeMs;
        long childEndTimeMs = composite.getChildTimeMs(childId, endTimeMs);
        if (childStartTimeMs == startTimeMs && childEndTimeMs == endTimeMs) {
            return mediaLoadData;
        }
        return new LoadData(mediaLoadData.dataType, mediaLoadData.trackType, childStartTimeMs, childEndTimeMs);
    }

    public void pauseTimeout(SnackbarCallback callback) {
        // Locks the shared source object so pausing, restoring and switching records do not
        // interleave.
        synchronized (source) {
            if (isCurrent(callback)) {
                SnackbarRecord current = (SnackbarRecord) state;
                // Pausing a record that is already paused does nothing; otherwise its queued
                // timeout messages are removed.
                if (!current.paused) {
                    current.paused = true;
                    ((Handler) context).removeCallbacksAndMessages(current);
                }
            }
        }
    }

    /**
     * Fills map (key to entry) and array (id to key) from the table. Requires no pending changes,
     * checked below, and a prior initialize.
     */
    @Override
    public void load(HashMap map, SparseArray array) throws IOException {
        CacheDatabaseHelper helper = (CacheDatabaseHelper) source;
        StateChecks.checkState(((SparseArray) context).size() == 0);
        try {
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            String uid = (String) state;
            uid.getClass();
            // Any stored version other than 1, including none, rebuilds the table, so loading then
            // yields an empty index.
            if (FeatureVersionTable.getVersion(readableDatabase, 1, uid) != 1) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.beginTransactionNonExclusive();
                try {
                    initializeTable(writableDatabase);
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
            SQLiteDatabase readableDatabase1 = helper.getReadableDatabase();
            String tableName = (String) target;
            tableName.getClass();
            // try-with-resources closes the cursor even when a row fails to deserialize.
            try (Cursor cursor = readableDatabase1.query(tableName, COLUMNS, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String key = cursor.getString(1);
                    key.getClass();
                    byte[] blob = cursor.getBlob(2);
                    ByteArrayInputStream stream = new ByteArrayInputStream(blob);
                    ContentMetadata metadata = MetadataSerializer.readMetadata(new DataInputStream(stream));
                    map.put(key, new CachedContentEntry(id, key, metadata));
                    array.put(id, key);
                }
            }
        } catch (SQLiteException e) {
            // Both outputs are cleared before the exception is wrapped, so callers never see a
            // half-loaded index.
            map.clear();
            array.clear();
            throw new DatabaseIOException(e);
        }
    }

    public void restoreTimeout(SnackbarCallback callback) {
        synchronized (source) {
            if (isCurrent(callback)) {
                SnackbarRecord current = (SnackbarRecord) state;
                if (current.paused) {
                    current.paused = false;
                    // Resuming clears the flag and schedules a fresh timeout with the record's
                    // full duration.
                    scheduleTimeout(current);
                }
            }
        }
    }

    /**
     * With removeImmediately the pending change for that id is just dropped; otherwise a null is
     * recorded, which storeIncremental turns into a row delete.
     */
    @Override
    public void onRemove(CachedContentEntry content, boolean removeImmediately) {
        int id = content.id;
        SparseArray pending = (SparseArray) context;
        if (removeImmediately) {
            pending.delete(id);
            return;
        }
        pending.put(id, null);
    }

    public synchronized void saveSession(ChatSyncState session) {
        // Only a non-null, valid session is stored; anything else removes the key, so the next
        // load returns a fresh ChatSyncState.
        if (session != null && session.isValid()) {
            ((SharedPreferences) source).edit().putString("creator_active_session_json", ((Gson) context).toJson(session)).apply();
            return;
        }
        ((SharedPreferences) source).edit().remove("creator_active_session_json").apply();
    }

    @Override
    public void onCancel() {
        View view = (View) source;
        // The animation is cleared and the view transition ended before state's callback runs.
        view.clearAnimation();
        ((ViewGroup) context).endViewTransition(view);
        ((androidx.fragment.app.e) state).a();
        if (androidx.fragment.app.r.dd(2)) {
            Objects.toString((androidx.fragment.app.x) target);
        }
    }

    /**
     * FAQs and their sync time are written in one editor, so both change together; apply writes to
     * disk asynchronously.
     */
    public synchronized void saveFaqs(ArrayList list) {
        ((SharedPreferences) source).edit().putString("creator_faq_json", ((Gson) context).toJson(list, (Type) state))
                .putLong("creator_faq_sync", System.currentTimeMillis()).apply();
    }

    /**
     * Same as saveFaqs for the ticket list, with its own key and sync time.
     */
    public synchronized void saveTickets(List list) {
        ((SharedPreferences) source).edit().putString("creator_tickets_json", ((Gson) context).toJson(list, (Type) target))
                .putLong("creator_tickets_sync", System.currentTimeMillis()).apply();
    }

    /**
     * Queues timeout message 0 for the record on the Handler in context, after removing any
     * earlier one for the same record.
     */
    public void scheduleTimeout(SnackbarRecord record) {
        Handler handler = (Handler) context;
        int duration = record.duration;
        // A duration of -2 schedules no timeout at all.
        if (duration == -2) {
            return;
        }
        // -1 becomes 1500 ms and 0 or any other non-positive value 2750 ms; positive values are
        // used as given, e.g. 4000 stays 4000 ms.
        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500;
            } else {
                duration = 2750;
            }
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration);
    }

    /**
     * Moves the queued record in target to current in state and asks the bar's handler to show it
     * with message 0.
     */
    public void showNextSnackbar() {
        SnackbarRecord next = (SnackbarRecord) target;
        if (next != null) {
            state = next;
            target = null;
            SnackbarCallback callback = (SnackbarCallback) next.callback.get();
            if (callback != null) {
                Handler handler = BaseSnackbar.handler;
                handler.sendMessage(handler.obtainMessage(0, callback.bar));
                return;
            }
            // When the queued record's callback is already gone, nothing is current and nothing is
            // shown.
            state = null;
        }
    }

    @Override
    public void submit(String text, String extra) {
        // Kind 22 sends a chat message for the session's ticket; every other kind, including kind
        // 23, sends a FAQ suggestion. Both are enqueued asynchronously and answered through
        // SupportResponseCallback.
        switch (kind) {
            case 22: {
                ChatSyncState session;
                ((SupportApi) ((SupportManager) target).api)
                        .sendMessage(new MessageRequest((session = (ChatSyncState) source).getCreator().getId(), session.getTicketId(), text, (String) state))
                        .enqueue(new SupportResponseCallback(this, 6));
                return;
            }
            default: {
                ChatSyncState session;
                ((SupportApi) ((SupportManager) target).api)
                        .suggestFaq(new FaqSuggestion((String) state, text, (session = (ChatSyncState) source).isValid() ? session.getCreator().getId() : null, "app",
                                "creadores")).enqueue(new SupportResponseCallback(this, 8));
                return;
            }
        }
    }

    /**
     * Rebuilds the page accessibility actions for the ViewPager2 in target, using source as the
     * next-page command and context as the previous-page command.
     */
    public void updateAccessibilityActions() {
        PageActionCommand previousCommand = (PageActionCommand) context;
        PageActionCommand nextCommand = (PageActionCommand) source;
        ViewPager2 viewPager = (ViewPager2) target;
        int previousAction = android.R.id.accessibilityActionPageLeft;
        // All four page actions are removed first, so stale ones vanish when paging is impossible.
        ViewCompatHelper.removeAction(android.R.id.accessibilityActionPageLeft, viewPager);
        ViewCompatHelper.notifyChanged(0, viewPager);
        ViewCompatHelper.removeAction(android.R.id.accessibilityActionPageRight, viewPager);
        ViewCompatHelper.notifyChanged(0, viewPager);
        ViewCompatHelper.removeAction(android.R.id.accessibilityActionPageUp, viewPager);
        ViewCompatHelper.notifyChanged(0, viewPager);
        ViewCompatHelper.removeAction(android.R.id.accessibilityActionPageDown, viewPager);
        ViewCompatHelper.notifyChanged(0, viewPager);
        // No adapter, no items or disabled user input leaves no page actions.
        if (viewPager.getAdapter() != null) {
            int itemCount = viewPager.getAdapter().getItemCount();
            if (itemCount != 0 && viewPager.isUserInputEnabled()) {
                if (viewPager.getOrientation() == 0) {
                    // In right-to-left layout the horizontal actions swap: next becomes page-left
                    // and previous page-right. Example: RTL on item 0 of 3 adds only page-left.
                    boolean rtl = viewPager.getLayoutDirection() == 1;
                    int nextAction = rtl ? android.R.id.accessibilityActionPageLeft
                            : android.R.id.accessibilityActionPageRight;
                    if (rtl) {
                        previousAction = android.R.id.accessibilityActionPageRight;
                    }
                    // Next is offered only before the last item, previous only after the first.
                    if (viewPager.getCurrentItem() < itemCount - 1) {
                        ViewCompatHelper.replaceAction(viewPager, new AccessibilityActionSpec(nextAction, (String) null), null, nextCommand);
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        ViewCompatHelper.replaceAction(viewPager, new AccessibilityActionSpec(previousAction, (String) null), null, previousCommand);
                    }
                } else {
                    // A vertical pager uses page-down for next and page-up for previous.
                    if (viewPager.getCurrentItem() < itemCount - 1) {
                        ViewCompatHelper.replaceAction(viewPager, new AccessibilityActionSpec(android.R.id.accessibilityActionPageDown, (String) null), null, nextCommand);
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        ViewCompatHelper.replaceAction(viewPager, new AccessibilityActionSpec(android.R.id.accessibilityActionPageUp, (String) null), null, previousCommand);
                    }
                }
            }
        }
    }

    /**
     * Rewrites the whole index: the table is recreated and every entry written in one transaction.
     */
    @Override
    public void storeFully(HashMap map) throws IOException {
        try {
            SQLiteDatabase writableDatabase = ((CacheDatabaseHelper) source).getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();
            try {
                initializeTable(writableDatabase);
                for (CachedContentEntry content : (Collection<CachedContentEntry>) map.values()) {
                    writeContent(writableDatabase, content);
                }
                // Pending changes are cleared only after the transaction is marked successful; on
                // failure they remain for a later retry.
                writableDatabase.setTransactionSuccessful();
                ((SparseArray) context).clear();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public void storeIncremental(HashMap map) throws IOException {
        SparseArray pending = (SparseArray) context;
        // Nothing pending means no database access at all.
        if (pending.size() == 0) {
            return;
        }
        try {
            SQLiteDatabase writableDatabase = ((CacheDatabaseHelper) source).getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();
            try {
                for (int index = 0; index < pending.size(); index++) {
                    CachedContentEntry content = (CachedContentEntry) pending.valueAt(index);
                    // A null value marks a removed id and deletes its row; any other value is
                    // written through writeContent.
                    if (content == null) {
                        String[] args = new String[1];
                        int keyAt = pending.keyAt(index);
                        String tableName = (String) target;
                        tableName.getClass();
                        args[0] = Integer.toString(keyAt);
                        writableDatabase.delete(tableName, "id = ?", args);
                    } else {
                        writeContent(writableDatabase, content);
                    }
                }
                writableDatabase.setTransactionSuccessful();
                // Cleared only after all changes are marked successful, so a failure keeps them
                // pending.
                pending.clear();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /** Encrypts with AES/GCM; returns the Base64 IV and the Base64 cipher text. */
    public Pair encrypt(String text) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        // Returns null until setUp has obtained a key.
        if ((EncryptionMarker) context != null) {
            SecretKey key = (SecretKey) source;
            // A new 12-byte IV is taken for each call, as GCM needs a unique IV per key.
            byte[] iv = new SecureRandom().generateSeed(12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 encrypts; with a 128-bit tag the output is 16 bytes longer than the input,
            // e.g. 5 bytes of text give 21 bytes, which encode to 28 Base64 characters.
            cipher.init(1, key, new GCMParameterSpec(128, iv));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            CipherOutputStream cipherStream = new CipherOutputStream(stream, cipher);
            cipherStream.write(text.getBytes("UTF-8"));
            cipherStream.close();
            byte[] encrypted = stream.toByteArray();
            stream.close();
            String encoded = Base64.encodeToString(encrypted, 0);
            // The pair is (IV, cipher text), both Base64.
            return new Pair<>(Base64.encodeToString(iv, 0), encoded);
        }
        return null;
    }

    /**
     * iv must be the raw IV bytes, so the Base64 IV from encrypt has to be decoded before it is
     * passed here. Returns null until setUp has obtained a key.
     */
    public String decrypt(String encoded, byte[] iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        if ((IntCounter) state != null) {
            SecretKey key = (SecretKey) source;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 decrypts with the same 128-bit tag length encrypt uses.
            cipher.init(2, key, new GCMParameterSpec(128, iv));
            int index = 0;
            byte[] encrypted = Base64.decode(encoded, 0);
            ByteArrayInputStream stream = new ByteArrayInputStream(encrypted);
            CipherInputStream cipherStream = new CipherInputStream(stream, cipher);
            ArrayList list = new ArrayList<>();
            // Plain bytes are read one at a time into a list, then copied into an array for UTF-8
            // decoding.
            while (true) {
                int read = cipherStream.read();
                if (read == -1) {
                    break;
                }
                list.add(Byte.valueOf((byte) read));
            }
            byte[] decrypted = new byte[list.size()];
            for (; index < list.size(); index++) {
                decrypted[index] = (Byte) list.get(index);
            }
            return new String(decrypted, "UTF-8");
        }
        return null;
    }

    @Override
    public void updateInfo(PlayerHistoryModel model) {
        // Same pattern as insertInfo, using the update adapter in state.
        RoomDatabase database = (PlayerHistoryDB) source;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((HistoryUpdateAdapter) state).handle(model);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Registers a reference for the resource on the queue in state, replacing any reference
     * already held for the key.
     */
    public synchronized void activate(ResourceKey key, ReleasableResource resource) {
        ResourceReference reference = new ResourceReference(key, resource, (ReferenceQueue) state);
        ResourceReference previous = (ResourceReference) ((HashMap) context).put(key, reference);
        // The replaced reference loses its resource and is cleared, so cleanupReference will not
        // hand that resource on.
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Serializes the metadata into a blob and writes the row; replaceOrThrow overwrites a row with
     * the same id and throws on SQL failure.
     */
    public void writeContent(SQLiteDatabase database, CachedContentEntry content) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        MetadataSerializer.writeMetadata(content.metadata, new DataOutputStream(stream));
        byte[] metadata = stream.toByteArray();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(content.id));
        values.put("key", content.key);
        values.put("metadata", metadata);
        String tableName = (String) target;
        tableName.getClass();
        database.replaceOrThrow(tableName, null, values);
    }

    /**
     * Picks loaders whose model and data classes both accept the request. Several are wrapped in a
     * CompositeLoader with the pool in target, one is returned directly, none raises
     * NoModelLoaderAvailableException unless a candidate was skipped as in progress.
     */
    public synchronized Object build(Class modelClass, Class dataClass) {
        try {
            ArrayList loaders = new ArrayList<>();
            ArrayList entries = (ArrayList) source;
            int size = entries.size();
            boolean ignoredAnyEntries = false;
            int index = 0;
            while (index < size) {
                Object o = entries.get(index);
                index++;
                LoaderEntry entry = (LoaderEntry) o;
                // A skipped in-progress entry could have matched, so running out of loaders is
                // then not treated as a failure.
                if (((HashSet) state).contains(entry)) {
                    ignoredAnyEntries = true;
                    continue;
                }
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    ((HashSet) state).add(entry);
                    loaders.add(entry.factory.build(this));
                    ((HashSet) state).remove(entry);
                }
            }
            if (loaders.size() > 1) {
                MultiLoaderFactory factory = (MultiLoaderFactory) context;
                CodecHandle pool = (CodecHandle) target;
                factory.getClass();
                return new CompositeLoader(1, loaders, pool);
            }
            if (loaders.size() == 1) {
                return loaders.get(0);
            }
            if (!ignoredAnyEntries) {
                throw new Registry.NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: " + modelClass
                        + " and data: " + dataClass);
            }
            // All matches were in progress, so the shared emptyLoader stands in.
            return emptyLoader;
        } catch (Throwable t) {
            ((HashSet) state).clear();
            throw t;
        }
    }

    /**
     * Sets only the kind; every slot stays null.
     */
    public AppDataHub(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Argument order is (target, source, context, state, kind).
     */
    public AppDataHub(Object target, Object source, Object context, Object state, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        this.state = state;
        this.target = target;
    }

    /**
     * Argument order is (source, context, state, target, kind); the boolean only tells this
     * overload apart.
     */
    public AppDataHub(Object source, Object context, Object state, Object target, int kind, boolean unused) {
        this.kind = kind;
        this.source = source;
        this.context = context;
        this.state = state;
        this.target = target;
    }

    /**
     * Kind 19 holder: server list, close icon, title text and loading bar from the given view.
     */
    public AppDataHub(View view) {
        kind = 19;
        source = (RecyclerView) view.findViewById(R.id.serverRv);
        context = (ImageView) view.findViewById(R.id.close_iv);
        state = (TextView) view.findViewById(R.id.ss_tv);
        target = (ProgressBar) view.findViewById(R.id.cargaContenido);
    }

    /**
     * Kind 5 holder for the room dialog: two buttons, participants list and loading overlay.
     */
    public AppDataHub(Dialog dialog) {
        kind = 5;
        source = (Button) dialog.findViewById(R.id.salir_sala);
        context = (Button) dialog.findViewById(R.id.copiar_odigo);
        state = (RecyclerView) dialog.findViewById(R.id.cinema_selection_participants_rv);
        target = (FrameLayout) dialog.findViewById(R.id.loading_overlay);
    }

    /**
     * Kind 2 support-center store: Gson in context, FAQ and ticket list type tokens in state and
     * target, and private preferences from the application context in source.
     */
    public AppDataHub(Context context) {
        kind = 2;
        this.context = new Gson();
        state = new FaqListType().getType();
        target = new TicketListType().getType();
        source = context.getApplicationContext().getSharedPreferences("support_center_prefs", 0);
    }

    /**
     * Kind 16 history DAO: database in source, insert and update adapters in context and state,
     * and the shared delete-all statement in target.
     */
    public AppDataHub(PlayerHistoryDB database) {
        kind = 16;
        source = database;
        context = new HistoryInsertAdapter(database, 2);
        state = new HistoryUpdateAdapter(database, 4);
        target = new DeleteAllStatement(database, 2);
    }

    public AppDataHub(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 13 sets up an object pool, a dependency map, a list and a set.
            case 13:
                source = new SimpleObjectPool(10);
                context = new ArrayMapCompat(0);
                state = new ArrayList<>();
                target = new HashSet<>();
                return;
            // Kind 15 is the subtitle decoder: input reader, inflate buffer and cue builder.
            case 15:
                source = new DecoderInputSample();
                context = new DecoderInputSample();
                state = new PgsCueBuilder();
                return;
            // Kind 20 needs only a lock object for the snackbar methods.
            case 20:
                source = new Object();
                return;
            case 24:
                source = new KeyedArray(0);
                context = new SparseArray<>();
                state = new PendingSet();
                target = new KeyedArray(0);
                return;
            // Kind 28 prepares the key spec that setUp uses: GCM without padding, and randomized
            // encryption not required so that encrypt may supply its own IV.
            case 28:
                source = null;
                Illuminant.logDebug("%s : create specs", "KeyGeneratorSpecCreator");
                target = new KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3).setBlockModes("GCM")
                        .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build();
                return;
            // Any other kind tracks active resources: a map of references and their queue, with a
            // single background thread.
            default: {
                Executor executor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory(0));
                context = new HashMap<>();
                state = new ReferenceQueue<>();
                source = executor;
                // The cleanup task starts at once, given this hub, before the constructor returns.
                executor.execute(new ReferenceCleanupTask(this, 0));
                return;
            }
        }
    }

    /**
     * Kind 1 model-loader registry: entries list in source, in-progress set in state, pool in
     * target.
     */
    public AppDataHub(CodecHandle pool) {
        kind = 1;
        source = new ArrayList<>();
        state = new HashSet<>();
        target = pool;
        context = defaultBuffer;
    }

    /**
     * Kind 9 wraps the socket with a counter and source and sink views built on this hub.
     */
    public AppDataHub(Socket socket) throws IOException {
        kind = 9;
        source = socket;
        context = new AtomicInteger();
        state = new SocketSource(this);
        target = new SocketSink(this);
    }

    /**
     * Kind 14 reads emoji metadata: a two-char slot per entry goes into the char array in context,
     * and each entry is added to the lookup tree in state.
     */
    public AppDataHub(Typeface typeface, MetadataList metadataList) {
        kind = 14;
        target = typeface;
        source = metadataList;
        this.state = new EmojiNode(1024);
        // Field 6 holds a vector: the int at vectorStart is a relative offset to the vector, whose
        // first int is its length. Example: field offset 8 at position 100 reads the offset at
        // 108; a value of 20 puts the length at 128. A missing field means zero entries.
        int listOffset = metadataList.fieldOffset(6);
        int count;
        if (listOffset != 0) {
            int vectorStart = listOffset + metadataList.position;
            int vector = metadataList.buffer.getInt(vectorStart) + vectorStart;
            count = metadataList.buffer.getInt(vector);
        } else {
            count = 0;
        }
        this.context = new char[count * 2];
        int listOffset2 = metadataList.fieldOffset(6);
        int size;
        if (listOffset2 != 0) {
            int vectorStart = listOffset2 + metadataList.position;
            int vector = metadataList.buffer.getInt(vectorStart) + vectorStart;
            size = metadataList.buffer.getInt(vector);
        } else {
            size = 0;
        }
        for (int index = 0; index < size; index++) {
            EmojiMetadata metadata = new EmojiMetadata(this, index);
            MetadataItem item = metadata.getItem();
            int idOffset = item.fieldOffset(4);
            // Writes entry index's id code point at char position index*2; a missing id field
            // writes code point 0.
            Character.toChars(idOffset != 0 ? item.buffer.getInt(idOffset + item.position) : 0, (char[]) this.context, index * 2);
            MetadataItem item1 = metadata.getItem();
            int codepointsOffset = item1.fieldOffset(16);
            int codepointsLength;
            if (codepointsOffset != 0) {
                int vectorStart = codepointsOffset + item1.position;
                int vector = item1.buffer.getInt(vectorStart) + vectorStart;
                codepointsLength = item1.buffer.getInt(vector);
            } else {
                codepointsLength = 0;
            }
            // Every entry needs at least one code point before it can go into the tree.
            ArgumentChecks.checkArgument(codepointsLength > 0, "invalid metadata codepoint length");
            EmojiNode root = (EmojiNode) this.state;
            MetadataItem item2 = metadata.getItem();
            int codepointsOffset2 = item2.fieldOffset(16);
            int codepointsLength2;
            if (codepointsOffset2 != 0) {
                int vectorStart = codepointsOffset2 + item2.position;
                int vector = item2.buffer.getInt(vectorStart) + vectorStart;
                codepointsLength2 = item2.buffer.getInt(vector);
            } else {
                codepointsLength2 = 0;
            }
            // Inserts the entry along its code points from index 0 through length-1.
            root.put(metadata, 0, codepointsLength2 - 1);
        }
    }

    /**
     * Kind 21 keeps the action-mode callback, a list of wrappers for wrapActionMode, and a map.
     */
    public AppDataHub(Context context, ActionMode.Callback callback) {
        kind = 21;
        this.context = context;
        source = callback;
        state = new ArrayList<>();
        target = new ArrayMapCompat(0);
    }

    /**
     * Kind 7 starts both dispatchers at window 0 with no period; refreshCache replaces them once
     * events arrive.
     */
    public AppDataHub(CompositeSource composite, Object childId) {
        kind = 7;
        target = composite;
        LoadEventDispatcher dispatcher = composite.eventDispatcher;
        this.context = new LoadEventDispatcher(dispatcher.listeners, 0, null);
        LoadEventDispatcher drmDispatcher = composite.drmEventDispatcher;
        this.state = new LoadEventDispatcher(drmDispatcher.listeners, 0, null);
        source = childId;
    }

    /**
     * Kind 23 keeps the text in state and the session in source, so submit takes its
     * FAQ-suggestion branch.
     */
    public AppDataHub(SupportManager manager, String text, ChatSyncState session, SupportListener listener) {
        kind = 23;
        target = manager;
        this.state = text;
        source = session;
        this.context = listener;
    }

    /**
     * Kind 0 content index store; the pending change map starts empty, and initialize must run
     * before other calls.
     */
    public AppDataHub(CacheDatabaseHelper helper) {
        kind = 0;
        source = helper;
        context = new SparseArray<>();
    }

    /**
     * Kind 18 keeps two new flag arrays as long as the group.
     */
    public AppDataHub(TrackGroupInfo group, boolean[] flags) {
        kind = 18;
        source = group;
        this.context = flags;
        int length = group.length;
        state = new boolean[length];
        target = new boolean[length];
    }

    /**
     * Kind 25: two page commands built on this hub, 0 as next in source and 1 as previous in
     * context.
     */
    public AppDataHub(ViewPager2 viewPager) {
        kind = 25;
        target = viewPager;
        source = new PageActionCommand(this, 0);
        context = new PageActionCommand(this, 1);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and a checked exception passes
        // through without being declared.
        throw (T) thrown;
    }
}
