/*
 * Routes many unrelated callback interfaces through one object whose kind, fixed at construction,
 * picks the behaviour, while first and second hold that behaviour's two collaborators. Each
 * constructor sets kind and fills the two slots, sometimes in swapped order, and each method casts
 * the slots to the types its kind expects, so a wrong pairing fails with a ClassCastException.
 * Extraction results reach a waiting thread through an AtomicReference and a CountDownLatch.
 * Network replies settle a TaskQueue under its lock, and table parsers add readers to a shared
 * SparseArray. Other methods forward calls to a wrapped listener, build sources or pipelines on
 * each call, or update activity screens.
 */
package unnamed;

import com.belvevio.global.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.LoginActivity;
import com.belvevio.global.MainActivity;
import com.belvevio.global.PluginsActivity;
import com.belvevio.global.ProfileActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.plugins.PluginCatalog;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage;
import com.google.ads.interactivemedia.v3.impl.data.ActivityMonitorData;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;
import com.airbnb.lottie.parser.moshi.a;
import com.google.android.gms.internal.ads.zzagk;
import com.google.android.gms.internal.ads.zzarh;
import com.google.android.gms.internal.ads.zzari;
import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzarv;
import com.google.android.gms.internal.ads.zzbwa;
import com.google.android.gms.internal.ads.zzbxb;
import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzcza;
import com.google.android.gms.internal.ads.zzet;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfix;
import com.google.android.gms.internal.ads.zzfj;
import com.google.android.gms.internal.ads.zzfki;
import com.google.android.gms.internal.ads.zzfkr;
import com.google.android.gms.internal.ads.zzfku;
import com.google.android.gms.internal.ads.zzfkv;
import com.google.android.gms.internal.ads.zzfkx;
import com.google.android.gms.internal.ads.zzflb;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinx;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback holder; {@code kind} selects which of the implemented behaviours applies,
 * and {@code first}/{@code second} hold the state of that behaviour.
 */
public class DispatchWrapper implements ExtractCallback, PositionListener, ErrorCallback2, LoadListener, ChunkReader, ReadableSourceFactory, ContextProvider2, EventSink, Recycler, ValueProvider, zzat, zzarh, TaskFactory, MediationAdLoadCallback, zzfkx, zzhcv, retrofit2.Callback {
    /**
     * Set once in a constructor; onExtractFailed, onLoadFailed, onLoaded, onExtracted, toString,
     * zza and zzb switch on it, and values their cases don't name fall into default.
     */
    public final int kind;
    /**
     * Primary collaborator of the current kind, for example the AtomicReference of kind 0
     * extraction, the Handler of kind 17, or the Context read by findBackendFactory.
     */
    public Object first;
    /**
     * Second collaborator; findBackendFactory also uses it as a lazily filled cache from backend
     * name to class name, so it starts null there.
     */
    public Object second;

    /**
     * Builds the two providers that getValue reads; each intermediate object is created once and
     * handed to both, so first and second are wired over the same context instance,
     * reportProvider, sharedScoped and defaultsScoped objects.
     */
    public DispatchWrapper(ClientParams t, Context context, String string) {
        this.kind = 28;
        zzinx contextInstance = zzinx.a(context);
        zzinv sharedProvider = t.sharedProvider;
        zzinv fixProvider = t.fixProvider;
        zzfix fix = new zzfix(sharedProvider, fixProvider, contextInstance);
        zzinv sharedScoped = zzinv.a(new zzfki(sharedProvider));
        zzinv defaultsScoped = zzinv.a(Defaults.DEFAULT_INSTANCE);
        zzinv configProvider = t.configProvider;
        zzinx clientInstance = t.clientInstance;
        // Built before first and second because the constructors of both take it.
        zzinv reportProvider = zzinv.a(new zzfkr(contextInstance, configProvider, clientInstance, fix, sharedScoped, defaultsScoped));
        this.first = zzinv.a(new zzflb(reportProvider, sharedScoped, defaultsScoped));
        zzinx stringInstance = zzinx.b(string);
        zzcpa component = t.component;
        zzinv extraProvider = t.extraProvider;
        zzinv optionsProvider = t.optionsProvider;
        // getValue later casts this back to zzinv and calls zzb() on it.
        this.second = zzinv.a(new zzfkv(stringInstance, reportProvider, contextInstance, sharedScoped, defaultsScoped, component, extraProvider, optionsProvider));
    }

    /**
     * Builds a kind-1 wrapper pairing each name with its quoted, escaped UTF-8 bytes minus the
     * opening quote; returns null only when a buffer write raises IOException.
     */
    public static DispatchWrapper fromJsonStrings(String ... object) {
        try {
            // keeps the IOException handler below reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            ByteString[] byteStrings = new ByteString[object.length];
            JsonBufferWriter j = new JsonBufferWriter();
            for (int index = 0; index < object.length; index++) {
                String value = object[index];
                // Escape table for characters below U+0080; a null entry means the character is
                // copied unchanged as part of the current run.
                String[] replacements = com.airbnb.lottie.parser.moshi.a.e;
                j.writeByte(34);
                int length = value.length();
                int start = 0;
                // Copies each run of unescaped characters with one writeUtf8Range before writing
                // an escape; for x, U+2028, y the run x is copied, then the escape, start moves to
                // 2, and y is copied after the loop.
                for (int position = 0; position < length; ++position) {
                    String string;
                    char ch = value.charAt(position);
                    if (ch < '\u0080') {
                        string = replacements[ch];
                        if (string == null) continue;
                    } else if (ch == '\u2028') {
                        string = "\\u2028";
                    } else if (ch == '\u2029') {
                        string = "\\u2029";
                    } else continue;
                    if (start < position) {
                        j.writeUtf8Range(start, position, value);
                    }
                    j.writeUtf8(string);
                    start = position + 1;
                }
                // Flushes the run after the last escape, or the whole string when nothing needed
                // escaping.
                if (start < length) {
                    j.writeUtf8Range(start, length, value);
                }
                j.writeByte(34);
                // drop the leading quote
                j.readByte();
                // Takes the j.size bytes still held, which include the closing quote.
                byteStrings[index] = j.readByteString(j.size);
            }
            // The names array is cloned so later changes the caller makes to its varargs array
            // don't reach the stored copy.
            return new DispatchWrapper(1, object.clone(), ByteStringUtils.of(byteStrings));
        }
        catch (IOException iOException) {
            Log2.report(iOException);
            return null;
        }
    }

    @Override
    public void onExtractFailed() {
        // Kind 0 reports a failure to whoever waits on the latch; every other kind treats the
        // TvDetailsActivity in second as the screen to mark damaged.
        switch (this.kind) {
            case 0: {
                AtomicReference atomicReference = (AtomicReference) this.first;
                LoadResult loadResult = LoadResult.failure("extractor onError");
                // only the first result is kept
                do {
                    // compareAndSet fails only when another result is already stored, and the loop
                    // then exits because get() is no longer null, so an earlier success or failure
                    // is never replaced; the latch is counted down either way.
                    if (atomicReference.compareAndSet(null, loadResult)) break;
                } while (atomicReference.get() == null);
                ((CountDownLatch) this.second).countDown();
                return;
            }
            default: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.second;
                // Marks the content damaged, shows a red toast with the close icon and the
                // damaged-content text, then shows the error view in place of the content view.
                tvDetailsActivity.linksLoaded = Boolean.TRUE;
                LayoutInflater layoutInflater = (LayoutInflater) tvDetailsActivity.getSystemService("layout_inflater");
                String string = tvDetailsActivity.getString(R.string.details_content_damaged);
                Toast toast = new Toast(tvDetailsActivity);
                toast.setDuration(1);
                View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) view.findViewById(R.id.message)).setText(string);
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                CardView cardView = (CardView) view.findViewById(R.id.parent_view);
                StringSlicer.showToast(tvDetailsActivity.getResources(), R.color.red_600, cardView, toast, view);
                tvDetailsActivity.reportLayout.setVisibility(0);
                tvDetailsActivity.loadingLayout.setVisibility(8);
                return;
            }
        }
    }

    @Override
    public void b(long l2) {
    }

    /** zzat: the next request id comes from the zzat held in first, or 0 when first is null. */
    @Override
    public long zza() {
        zzat zzat2 = (zzat) this.first;
        return zzat2 != null ? zzat2.zza() : 0L;
    }

    /** zzat: a message send is forwarded to the zzat held in first; nothing happens when first is null. */
    @Override
    public void zzb(String namespace, String message, long requestId, String destinationId) {
        zzat zzat2 = (zzat) this.first;
        if (zzat2 != null) {
            zzat2.zzb(namespace, message, requestId, destinationId);
        }
    }

    @Override
    public void readChunk(FileChunkInputStream rawResourceStream, int length) throws IOException {
        // Fills the byte array in first from the cursor offset[0] and advances the cursor by
        // length, so chunks of 10 and 20 bytes land at 0 and 10 and leave the cursor at 30; the
        // stream is closed even when read throws, and then the cursor is not advanced.
        int[] offset = (int[]) this.second;
        try {
            rawResourceStream.read((byte[]) this.first, offset[0], length);
            offset[0] += length;
        }
        finally {
            rawResourceStream.close();
        }
    }

    @Override
    public void onFailure(retrofit2.Call request, Throwable throwable) {
        // Kind 9 reports a failed profile request; every other kind settles a TaskQueue request
        // whose call is in first.
        switch (this.kind) {
            default: {
                Object lock = ((TaskQueue) this.second).lock;
                ArrayList pending;
                ArrayList cached;
                synchronized (lock) {
                    // Only the call that is still the queue's activeCall may settle it; a late
                    // callback from a replaced call returns without touching the queue.
                    if (((TaskQueue) this.second).activeCall != this.first) {
                        return;
                    }
                    // Copying and clearing pending, copying items and resetting activeCall all
                    // happen in one locked block, so items queued after this point form a new
                    // batch.
                    pending = new ArrayList<>((List) ((TaskQueue) this.second).pending);
                    ((List) ((TaskQueue) this.second).pending).clear();
                    cached = TaskQueue.copyOf(((TaskQueue) this.second).items);
                    ((TaskQueue) this.second).activeCall = null;
                }
                TaskQueue taskQueue = (TaskQueue) this.second;
                // Delivery runs outside the lock; a failed refresh still answers from previously
                // cached items when there are any.
                if (!cached.isEmpty()) {
                    taskQueue.deliver(pending, cached);
                    break;
                }
                // With nothing cached, each waiting item gets its own ThumbnailCallback posted to
                // the queue's handler.
                int size = pending.size();
                for (int i = 0; i < size; ++i) {
                    QueueItem queueItem = (QueueItem) pending.get(i);
                    taskQueue.handler.post(new ThumbnailCallback(queueItem, 14));
                }
                break;
            }
            case 9: {
                // Prints the error, shows a red toast with a generic message, then dismisses the
                // AlertDialog held in first.
                throwable.printStackTrace();
                ProfileActivity profileActivity = (ProfileActivity) this.second;
                LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                Toast toast = new Toast(profileActivity);
                toast.setDuration(1);
                View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) view.findViewById(R.id.message)).setText("Something went wrong");
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                CardView cardView = (CardView) view.findViewById(R.id.parent_view);
                StringSlicer.showToast(profileActivity.getResources(), R.color.red_600, cardView, toast, view);
                ((AlertDialog) this.first).dismiss();
            }
        }
    }

    @Override
    public void d(zzfj zzfj2, zzagk zzagk2, zzarv zzarv2) {
    }

    @Override
    public Pool recycle(Pool object) {
        // Reuses the offered pool when it is a PathCache at least as new as the template in first
        // whose points and copies arrays hold at least as many entries; a template of version 3
        // with 5 points accepts version 4 with 6 entries but rejects version 2 or 4 entries.
        PathCache cached = object instanceof PathCache ? (PathCache) object : null;
        PathCache template = (PathCache) this.first;
        int version = template.version;
        int length = template.points.length;
        if (cached != null && cached.version >= version && cached.points != null && cached.points.length >= length && cached.copies != null && ((PointBuffer[]) cached.copies).length >= length) {
            int useCount = cached.useCount;
            // A reused cache spends one use; the count stops at zero rather than going negative.
            if (useCount > 0) {
                cached.useCount = useCount - 1;
            }
            return (Pool) cached;
        }
        // A fresh cache takes the template's useCount and version, and the origin, when present,
        // and every point are transformed by the FieldElement of the BoundsHolder in second.
        PathCache created = new PathCache();
        created.useCount = template.useCount;
        PointBuffer origin = ((PathCache) this.first).origin;
        if (origin != null) {
            created.origin = origin.transform((FieldElement) ((FieldElementHolder) this.second).element);
        }
        PointBuffer[] sourcePoints = ((PathCache) this.first).points;
        int count = sourcePoints.length;
        PointBuffer[] points = new PointBuffer[count];
        for (int i = 0; i < sourcePoints.length; ++i) {
            FieldElementHolder boundsHolder = (FieldElementHolder) this.second;
            points[i] = sourcePoints[i].transform((FieldElement) boundsHolder.element);
        }
        created.points = points;
        created.version = version;
        // copies holds a separate copy() of each transformed point at the same index.
        PointBuffer[] copies = new PointBuffer[count];
        for (int i = 0; i < count; ++i) {
            copies[i] = points[i].copy();
        }
        created.copies = copies;
        return (Pool) created;
    }

    @Override
    public ReadableSource createSource() {
        // Each call asks the factory in first for a new source and wraps it with the single
        // SourceTransformer from second, so every source built here shares that transformer.
        return new WrappedReadableSource(((ReadableSourceFactory) this.first).createSource(), (SourceTransformer) this.second);
    }

    @Override
    public void consume(PositionInfo positionInfo) {
        // Parses one table section and registers a SectionTrackReader per newly seen id in the
        // state's readers, keyed by that id.
        TsExtractorState state = (TsExtractorState) this.second;
        SparseArray readers = state.readers;
        BitReader bitReader = (BitReader) this.first;
        // table id 0 with the section syntax flag set
        if (positionInfo.readUnsignedByte() != 0) {
            return;
        }
        if ((positionInfo.readUnsignedByte() & 128) == 0) {
            return;
        }
        // Skips the rest of the fixed header and reads the remainder as 4-byte entries: 12 bytes
        // left gives 3 entries, and 1 to 3 trailing bytes are ignored.
        positionInfo.skipBytes(6);
        int entries = positionInfo.bytesLeft() / 4;
        for (int i = 0; i < entries; ++i) {
            // Each entry is copied into the 4-byte scratch array of bitReader and decoded from bit
            // 0 as a 16-bit number, 3 skipped bits and a 13-bit id.
            positionInfo.readBytes(0, 4, bitReader.data);
            bitReader.setPosition(0);
            int programNumber = bitReader.readBits(16);
            bitReader.skipBits(3);
            // Entries with number 0 have their 13 bits skipped and register nothing.
            if (programNumber == 0) {
                bitReader.skipBits(13);
                continue;
            }
            int pid = bitReader.readBits(13);
            // An id already present keeps its reader; only new ids add a reader and raise
            // pmtCount, so a repeated entry is counted once.
            if (readers.get(pid) == null) {
                readers.put(pid, new SectionTrackReader(new PmtSectionReader(state, pid)));
                state.pmtCount++;
            }
        }
        // Outside mode 2 the reader stored under key 0 is dropped after one table; mode 2 keeps it
        // registered.
        if (state.mode != 2) {
            readers.remove(0);
        }
    }

    @Override
    public Object get() {
        // Builds a new Pipeline on every call, with fresh ColorSampler and SizedCache instances,
        // the standard flags, the value the provider in first yields at this moment, and the
        // provider in second itself.
        ColorSampler colorSampler = new ColorSampler(14);
        SampleCache sizedCache = new SampleCache(14);
        Object source = ((ContextProvider2) this.first).get();
        ContextProvider2 provider = (ContextProvider2) this.second;
        // The value from the first provider must be a SampleSource, or this cast throws.
        SampleSource sampleSource = (SampleSource) source;
        Flags flags = Flags.standard;
        return new Pipeline(colorSampler, sizedCache, flags, sampleSource, provider);
    }

    @Override
    public void init(State state, Transition transition, Action action) {
    }

    /** EventSink delivers table sections here; they are parsed as in consume. */
    @Override
    public void onEvent(PositionInfo positionInfo) {
        consume(positionInfo);
    }

    /** Transitions need no work here, as in init. */
    @Override
    public void onTransition(TransitionSource from, TransitionTrigger trigger, TransitionTarget to) {
    }

    @Override
    public void onExtracted(ArrayList arrayList, boolean bl, String string) {
        // Kind 0 turns the extracted list into one LoadResult for the waiter; other kinds hand the
        // list to the TvDetailsActivity in second, with a string from first.
        switch (this.kind) {
            case 0: {
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                AtomicReference atomicReference = (AtomicReference) this.first;
                if (arrayList != null && !arrayList.isEmpty()) {
                    LoadResult loadResult;
                    // With bl set the entry comes from LogUtils.fromEnd(1, list), otherwise the
                    // first entry is taken.
                    StreamEntry entry = bl ? (StreamEntry) LogUtils.fromEnd(1, arrayList) : (StreamEntry) arrayList.get(0);
                    String url = entry != null ? entry.url : null;
                    // A null entry and an empty url both become a failure; each branch stores its
                    // result only when the reference is still null, then counts the latch down.
                    if (TextUtils.isEmpty(url)) {
                        loadResult = LoadResult.failure("null picked url");
                        do {
                            if (atomicReference.compareAndSet(null, loadResult)) break;
                        } while (atomicReference.get() == null);
                    } else {
                        loadResult = new LoadResult(url, null);
                        do {
                            if (atomicReference.compareAndSet(null, loadResult)) break;
                        } while (atomicReference.get() == null);
                    }
                    countDownLatch.countDown();
                    break;
                }
                // Reached for a null or empty list.
                LoadResult emptyResult = LoadResult.failure("empty result");
                do {
                    if (atomicReference.compareAndSet(null, emptyResult)) break;
                } while (atomicReference.get() == null);
                countDownLatch.countDown();
                break;
            }
            default: {
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.second;
                String string2 = (String) this.first;
                // bl selects the multi-source path: with a list, the value "no" plays the entry
                // from LogUtils.fromEnd(1, list) at once with the third argument, and any other
                // value loads sources by that value instead.
                if (bl) {
                    if (arrayList != null) {
                        if (!string2.equals("no")) {
                            tvDetailsActivity.qualityOptions = arrayList;
                            tvDetailsActivity.sourceFound = true;
                            TvDetailsActivity.showQualityDialog(tvDetailsActivity, string2);
                            break;
                        }
                        tvDetailsActivity.qualityOptions = arrayList;
                        tvDetailsActivity.sourceFound = true;
                        TvDetailsActivity.playQuality(tvDetailsActivity, (ExtractedUrl) LogUtils.fromEnd(1, arrayList), string2, string);
                        break;
                    }
                    // A multi-source callback without a list still calls playStream with a null
                    // entry, then marks the content damaged, shows the error view and a red toast.
                    TvDetailsActivity.playQuality(tvDetailsActivity, null, string2, string);
                    tvDetailsActivity.linksLoaded = Boolean.TRUE;
                    tvDetailsActivity.reportLayout.setVisibility(0);
                    tvDetailsActivity.loadingLayout.setVisibility(8);
                    LayoutInflater layoutInflater = (LayoutInflater) tvDetailsActivity.getSystemService("layout_inflater");
                    String message = tvDetailsActivity.getString(R.string.details_content_damaged);
                    Toast toast = new Toast(tvDetailsActivity);
                    toast.setDuration(1);
                    View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message)).setText(message);
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    CardView cardView = (CardView) view.findViewById(R.id.parent_view);
                    StringSlicer.showToast(tvDetailsActivity.getResources(), R.color.red_600, cardView, toast, view);
                    break;
                }
                // Single-source path: stores the list, clears multiSource and plays its first
                // entry.
                if (arrayList == null || arrayList.isEmpty()) {
                    this.onExtractFailed();
                    break;
                }
                tvDetailsActivity.qualityOptions = arrayList;
                tvDetailsActivity.sourceFound = false;
                TvDetailsActivity.playQuality(tvDetailsActivity, (ExtractedUrl) arrayList.get(0), string2, string);
            }
        }
    }

    @Override
    public void k(long l2, Object object, int n) {
    }

    @Override
    public void l(com.google.android.gms.internal.ads.zzeu zzeu2) {
        // Walks 4-byte entries as consume does, using the zzet scratch from the zzarr constructor
        // and adding zzari readers to the SparseArray f; it counts nothing and always removes key
        // 0 at the end.
        zzarr zzarr2 = (zzarr) this.second;
        SparseArray sparseArray = zzarr2.f;
        // The two checks read consecutive bytes: the first must be 0 and the second must have its
        // top bit set, otherwise the section is ignored.
        if (zzeu2.ee() != 0) {
            return;
        }
        if ((zzeu2.ee() & 128) == 0) {
            return;
        }
        zzeu2.ba(6);
        // For example 8 bytes left gives 2 entries.
        int entries = zzeu2.O() / 4;
        for (int i = 0; i < entries; ++i) {
            zzet zzet2 = (zzet) this.first;
            zzeu2.bb(0, 4, zzet2.a);
            zzet2.d(0);
            int programNumber = zzet2.h(16);
            zzet2.f(3);
            if (programNumber == 0) {
                zzet2.f(13);
                continue;
            }
            int pid = zzet2.h(13);
            // An id already in f keeps its reader.
            if (sparseArray.get(pid) == null) {
                sparseArray.put(pid, new zzari(new PmtSectionReader(zzarr2, pid)));
            }
        }
        sparseArray.remove(0);
    }

    public int averageColor(Bitmap bitmap, Rect rect) {
        // Averages the colour of the part of rect inside the bitmap, sampling every step-th pixel;
        // when that part is empty the fallbackColor of the SamplingParams in first is returned.
        SamplingParams samplingParams = (SamplingParams) this.first;
        // getClass() throws NullPointerException for a null bitmap or rect before any work starts.
        bitmap.getClass();
        rect.getClass();
        // Clips to the bitmap: rect (-10, -10, 50, 50) on a 40x40 bitmap becomes (0, 0, 40, 40),
        // and a rect wholly outside clips to an empty one.
        Rect bounds = new Rect(Math.max(0, rect.left), Math.max(0, rect.top), Math.min(bitmap.getWidth(), rect.right), Math.min(bitmap.getHeight(), rect.bottom));
        boolean empty = bounds.isEmpty();
        Float noAlpha = null;
        if (empty) {
            bounds = null;
        }
        if (bounds == null) {
            return samplingParams.fallbackColor;
        }
        ((ColorSampler) this.second).getClass();
        int[] pixels = ColorSampler.getPixels(bitmap, bounds);
        int width = bounds.width();
        int height = bounds.height();
        int cellSize = samplingParams.cellSize;
        // The interpolation weight is the area over cellSize squared, so a 100x100 area with
        // cellSize 50 gives a weight of 4; the result is rounded to a whole step.
        int step = LinkUtils.roundToInt(MathHelper.lerp(samplingParams.minStep, samplingParams.maxStep, (float) (width * height) / (cellSize * cellSize)));
        // Alpha is averaged only for bitmaps with an alpha channel; otherwise sums has three slots
        // and the composed colour gets a null alpha.
        int channels = bitmap.hasAlpha() ? 4 : 3;
        float[] sums = new float[channels];
        int lastIndex = pixels.length - 1;
        // A step of zero or below is rejected before sampling, since index += step could then
        // never reach lastSampled.
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // The loop visits 0, step, 2·step and so on and stops when it reaches lastSampled: with
        // step 4 and lastSampled 8 it samples indices 0, 4 and 8, so count becomes 3.
        int lastSampled = MathHelper.lastStepElement(0, lastIndex, step);
        long count = 0L;
        if (lastSampled >= 0) {
            int index = 0;
            while (true) {
                int pixel = pixels[index];
                sums[0] = UrlUtils.redOf(pixel) + sums[0];
                sums[1] = UrlUtils.greenOf(pixel) + sums[1];
                sums[2] = UrlUtils.blueOf(pixel) + sums[2];
                if (channels > 3) {
                    sums[3] = MessageFormatter.alphaOf(pixel) + sums[3];
                }
                count += 1L;
                if (index == lastSampled) {
                    break;
                }
                index += step;
            }
        }
        // Each sum is divided by the number of samples, not by the pixel count, giving the mean of
        // the sampled pixels.
        float total = count;
        float red = sums[0] / total;
        float green = sums[1] / total;
        float blue = sums[2] / total;
        Float alphaSum;
        if (3 < channels) {
            alphaSum = sums[3];
        } else {
            alphaSum = null;
        }
        return UrlUtils.compose(red, green, blue, alphaSum != null ? Float.valueOf(alphaSum.floatValue() / total) : noAlpha);
    }

    @Override
    public void onResponse(retrofit2.Call request, retrofit2.Response response) {
        int index = 0;
        int fresh = 1;
        // Kind 9 handles the profile request reply; every other kind settles the TaskQueue request
        // whose call is in first.
        switch (this.kind) {
            default: {
                List list = Collections.emptyList();
                Object lock = ((TaskQueue) this.second).lock;
                List delivered;
                ArrayList pending;
                TaskQueue taskQueue;
                synchronized (lock) {
                    // As in onLoadFailed, a reply for a call that is no longer activeCall is
                    // dropped.
                    if (((TaskQueue) this.second).activeCall != this.first) {
                        return;
                    }
                    Object body;
                    // A reply is fresh only when the transport succeeded, a body exists and the
                    // body reports success; only then are the queue's items, extras, loaded flag
                    // and expiry replaced.
                    if (response.raw().isSuccessful() && (body = response.body()) != null && ((ResponseData) body).isSuccess()) {
                        ResponseData responseData = (ResponseData) response.body();
                        ArrayList items;
                        if (responseData.getItems() == null) {
                            items = new ArrayList<>();
                            delivered = items;
                        } else {
                            // A null item list becomes an empty list that is still delivered as
                            // fresh data.
                            items = TaskQueue.copyOf(responseData.getItems());
                            delivered = items;
                        }
                        TaskQueue queue = (TaskQueue) this.second;
                        queue.items = items;
                        List extras = responseData.getExtras();
                        queue.extras = extras == null ? new ArrayList<>() : new ArrayList<>(extras);
                        queue.loaded = true;
                        long now = System.currentTimeMillis();
                        // ttl 0 or below gives 120000 ms, ttl 10 is raised to 30000 ms and ttl 300
                        // gives 300000 ms; multiplying by 1000L keeps large values from
                        // overflowing int.
                        int ttl = responseData.getTtlSeconds();
                        // two minutes without a server value, never less than thirty seconds
                        queue.expiresAt = now + (ttl <= 0 ? 120000L : Math.max(ttl * 1000L, 30000L));
                    } else {
                        // Any other reply leaves the queue state unchanged, and the items cached
                        // by an earlier load become the fallback answer.
                        List cached = TaskQueue.copyOf(((TaskQueue) this.second).items);
                        delivered = list;
                        list = cached;
                        fresh = 0;
                    }
                    pending = new ArrayList<>((List) ((TaskQueue) this.second).pending);
                    ((List) ((TaskQueue) this.second).pending).clear();
                    taskQueue = (TaskQueue) this.second;
                    taskQueue.activeCall = null;
                }
                // Fresh replies are delivered even when empty; otherwise the cache is served, and
                // with an empty cache each waiting item gets a ThumbnailCallback as in
                // onLoadFailed.
                if (fresh != 0) {
                    taskQueue.deliver(pending, delivered);
                    return;
                }
                TaskQueue queue = (TaskQueue) this.second;
                if (!list.isEmpty()) {
                    queue.deliver(pending, list);
                    return;
                }
                int size = pending.size();
                while (index < size) {
                    QueueItem queueItem = (QueueItem) pending.get(index);
                    index++;
                    queue.handler.post(new ThumbnailCallback(queueItem, 14));
                }
                return;
            }
            case 9: {
                Dialog dialog = (AlertDialog) this.first;
                ProfileActivity profileActivity = (ProfileActivity) this.second;
                // Any status other than 200 shows a generic red toast and dismisses the dialog.
                if (response.raw().code() != 200) {
                    LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                    Toast toast = new Toast(profileActivity);
                    toast.setDuration(1);
                    View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message)).setText("Something went wrong");
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    CardView cardView = (CardView) view.findViewById(R.id.parent_view);
                    StringSlicer.showToast(profileActivity.getResources(), R.color.red_600, cardView, toast, view);
                    dialog.dismiss();
                    return;
                }
                ApiResult apiResult = (ApiResult) response.body();
                // A success status signs the user out locally: three tables are emptied, the login
                // flag is cleared in preferences and through Sect233Arithmetic, and the next
                // screen is started.
                if (apiResult.getStatus().equalsIgnoreCase("success")) {
                    // Each delete opens and closes its own writable database from the same helper.
                    SQLiteOpenHelper helper = new AdProvider(profileActivity, 0);
                    SQLiteDatabase database = helper.getWritableDatabase();
                    database.execSQL("delete from download_table");
                    database.close();
                    database = helper.getWritableDatabase();
                    database.execSQL("delete from user_table");
                    database.close();
                    database = helper.getWritableDatabase();
                    database.execSQL("delete from subscription_table");
                    database.close();
                    SharedPreferences.Editor editor = profileActivity.getSharedPreferences("login_status", 0).edit();
                    editor.putBoolean("login_status", false);
                    editor.apply();
                    editor.commit();
                    Sect233Arithmetic.setLoggedIn(profileActivity, false);
                    LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                    String message = apiResult.getMessage();
                    Toast toast = new Toast(profileActivity);
                    toast.setDuration(1);
                    View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view.findViewById(R.id.message)).setText(message);
                    ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                    CardView cardView = (CardView) view.findViewById(R.id.parent_view);
                    StringSlicer.showToast(profileActivity.getResources(), R.color.green_500, cardView, toast, view);
                    // Goes to LoginActivity when SessionUtils reports that login is required,
                    // otherwise to MainActivity, with the same intent flags; the profile screen
                    // then finishes.
                    if (AppUtils2.isMandatoryLogin(profileActivity)) {
                        Intent intent = new Intent(profileActivity, LoginActivity.class);
                        intent.setFlags(268468224);
                        profileActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(profileActivity, MainActivity.class);
                        intent.setFlags(268468224);
                        profileActivity.startActivity(intent);
                    }
                    dialog.dismiss();
                    profileActivity.finish();
                    return;
                }
                // Any other status shows the server's message in a red toast with the close icon,
                // and the stored data stays as it was.
                LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                String message = apiResult.getMessage();
                Toast toast = new Toast(profileActivity);
                toast.setDuration(1);
                View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) view.findViewById(R.id.message)).setText(message);
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                CardView cardView = (CardView) view.findViewById(R.id.parent_view);
                StringSlicer.showToast(profileActivity.getResources(), R.color.red_600, cardView, toast, view);
                dialog.dismiss();
                return;
            }
        }
    }

    @Override
    public void onError(String string) {
        // Ignored once the controller is no longer active; otherwise clears the activity's
        // pendingRequest, stops loading and shows the message.
        SettingsSession pluginsController = (SettingsSession) this.second;
        if (!pluginsController.isActive()) {
            return;
        }
        pluginsController.activity.pendingRequest = null;
        pluginsController.setLoading(false);
        pluginsController.showMessage(string);
    }

    @Override
    public void onFailure(CancellableCall cancellableCall, IOException iOException) {
        // Forwards the transport failure for the call in second to the listener in first; anything
        // the listener throws goes to CrashLogger.throwIfFatal and is otherwise printed rather
        // than passed to the caller.
        try {
            ((LoadListener) this.first).onLoadFailed((ApiCallImpl) this.second, iOException);
        }
        catch (Throwable throwable) {
            CrashLogger.throwIfFatal(throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onResponse(CancellableCall call, RawResponse rawResponse) {
        // A parse failure goes to onLoadFailed instead of onLoaded, so the listener gets exactly
        // one of the two calls; listener errors are handled as in onFailure.
        LoadListener listener = (LoadListener) this.first;
        ApiCallImpl apiCall = (ApiCallImpl) this.second;
        ApiResponse response;
        try {
            response = apiCall.parseResponse(rawResponse);
        }
        catch (Throwable throwable) {
            CrashLogger.throwIfFatal(throwable);
            try {
                listener.onLoadFailed(apiCall, throwable);
            }
            catch (Throwable inner) {
                CrashLogger.throwIfFatal(inner);
                inner.printStackTrace();
            }
            return;
        }
        try {
            listener.onLoaded(apiCall, response);
        }
        catch (Throwable throwable) {
            CrashLogger.throwIfFatal(throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object object) {
        // first holds a key to send in a follow-up request, or null when only a save confirmation
        // is needed; nothing happens once the controller is no longer active.
        String string = (String) this.first;
        SettingsSession pluginsController = (SettingsSession) this.second;
        boolean active = pluginsController.isActive();
        PluginsActivity pluginsActivity = pluginsController.activity;
        if (!active) {
            return;
        }
        pluginsActivity.pendingRequest = null;
        // A null key ends the flow: stop loading, confirm the save and reload.
        if (string == null) {
            pluginsController.setLoading(false);
            pluginsController.showMessage(pluginsActivity.getString(R.string.plugins_saved));
            pluginsController.reload();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("key", string);
        }
        catch (JSONException jSONException) {
            // cannot fail for a non-null key
        }
        PluginCatalog catalog = pluginsActivity.pluginCatalog;
        String pluginId = pluginsController.plugin.pluginId;
        // The follow-up action request carries {"key": string} for the controller's plugin, and
        // the enqueued call is stored as the activity's pendingRequest.
        ErrorCallback2 pluginsCallback = new DispatchWrapper(29, null, pluginsController);
        pluginsActivity.pendingRequest = catalog.enqueue(new PluginRequest(catalog, "action", pluginId, json), pluginsCallback);
    }

    public CctBackendFactory findBackendFactory(String name) {
        // Resolves a backend name to a class name and creates that class through its no-argument
        // constructor; the name map is built from the TransportBackendDiscovery service metadata
        // on first use and then kept in second.
        Map backends = (Map) this.second;
        if (backends == null) {
            Context context = (Context) this.first;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            // A failure to read the metadata caches an empty map, so later lookups return null
            // without querying PackageManager again.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap map = new HashMap<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // "backend:<class>" entries list the backend names that class serves
                    if (value instanceof String && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty parts, which the empty check then
                        // skips, so "cct,," yields only cct.
                        String[] parts = ((String) value).split(",", -1);
                        for (String part : parts) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = map;
            }
            this.second = backends;
        }
        // Unknown names return null, as does each reflection failure below, which is logged with
        // the class name.
        String className = (String) backends.get(name);
        if (className == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException when the class does not extend
            // CctBackendFactory, and that exception is not among those caught.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch (ClassNotFoundException classNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", classNotFoundException);
        }
        catch (IllegalAccessException illegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", illegalAccessException);
        }
        catch (InstantiationException instantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", instantiationException);
        }
        catch (NoSuchMethodException noSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), noSuchMethodException);
        }
        catch (InvocationTargetException invocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), invocationTargetException);
        }
        return null;
    }

    public Object unwrap(ValueHolder valueHolder) {
        // Returns the ValueSink in second, whatever holder is passed.
        return (ValueSink) this.second;
    }

    public Object setValues(float offsetX, float offsetY, Object startValue, Object endValue, float fraction, float velocity, float duration) {
        // Writes all seven values into the single ValueHolder the constructor created, so each
        // call overwrites the previous values, then returns the sink from second.
        ValueHolder valueHolder = (ValueHolder) this.first;
        valueHolder.offsetX = offsetX;
        valueHolder.offsetY = offsetY;
        valueHolder.startValue = startValue;
        valueHolder.endValue = endValue;
        valueHolder.fraction = fraction;
        valueHolder.velocity = velocity;
        valueHolder.duration = duration;
        return this.unwrap(valueHolder);
    }

    public void postTo(WorkItem item) {
        Handler handler = (Handler) this.first;
        // With no handler, as when the kind-17 constructor got a null listener, the item is not
        // posted.
        if (handler != null) {
            handler.post(new TaskRunnable3(18, this, item));
        }
    }

    @Override
    public String toString() {
        // Only kind 20 has its own form, printing the InsetBounds in first as lower and the one in
        // second as upper.
        switch (this.kind) {
            case 20:
                return "Bounds{lower=" + (InsetBounds) this.first + " upper=" + (InsetBounds) this.second + "}";
            default:
                return super.toString();
        }
    }

    public zzfku getValue() {
        // Reads the provider the kind-28 constructor stored in second; for other kinds the cast
        // fails.
        return (zzfku) ((zzinv) this.second).zzb();
    }

    @Override
    public void zza(Throwable throwable) {
        // Kind 23 only logs; other kinds first run a ViewRunnable for the zzcza in second on the
        // executor in zzcgj.f, then pass the throwable to the listener in first.
        switch (this.kind) {
            case 23:
                // String.valueOf turns a null message into the text null instead of throwing.
                FieldElement.log("Failed to collect viewability data: ".concat(String.valueOf(throwable.getMessage())));
                return;
            default: {
                zzcza zzcza2 = (zzcza) this.second;
                ((Executor) zzcgj.f).execute(new ViewRunnable(zzcza2, 7));
                ((AdResultListener) this.first).zza(throwable);
                return;
            }
        }
    }

    @Override
    public void zzb(Object object) {
        // Kind 23 sends a MessageEvent on the activityMonitor channel with the message type from
        // first, the session id of the MonitorHolder in second and the data; other kinds mirror
        // zza with a zzcyl result.
        switch (this.kind) {
            case 23: {
                MonitorHolder monitorHolder = (MonitorHolder) this.second;
                String sessionId = monitorHolder.sessionId;
                ActivityMonitorData data = (ActivityMonitorData) object;
                MessageEvent messageEvent = new MessageEvent(JavaScriptMessage.MsgChannel.activityMonitor, (JavaScriptMessage.MsgType) this.first, sessionId, data, null);
                ((MessageSink) monitorHolder.messageSink).send(messageEvent);
                return;
            }
            default: {
                zzcza zzcza2 = (zzcza) this.second;
                zzcyl result = (zzcyl) object;
                ((Executor) zzcgj.f).execute(new ViewRunnable(zzcza2, 7));
                ((AdResultListener) this.first).zzb(result);
                return;
            }
        }
    }

    @Override
    public void onFailure(AdError object) {
    }

    @Override
    public Object onAdLoaded(Object object) {
        // A null mapper is reported through zzf and yields null; otherwise the mapper is passed on
        // wrapped in a zzbxb, and a NativeAdWrapper around the zzbwa in second is returned even if
        // that call threw RemoteException.
        zzbxn callback = (zzbxn) this.first;
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) object;
        NativeAdWrapper wrapper;
        if (mapper == null) {
            zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            wrapper = null;
            try {
                callback.zzf("Adapter returned null.");
                return null;
            }
            catch (RemoteException remoteException) {
                zzo.zzg("", remoteException);
                return wrapper;
            }
        }
        try {
            callback.i0(new zzbxb(mapper));
        }
        catch (RemoteException remoteException) {
            zzo.zzg("", remoteException);
        }
        zzbwa zzbwa2 = (zzbwa) this.second;
        wrapper = new NativeAdWrapper(zzbwa2);
        return wrapper;
    }

    public DispatchWrapper(int kind) {
        this.kind = kind;
        // Kind 18 leaves both slots null; any other kind gets a fresh ValueHolder in first for
        // setValues and no sink.
        switch (kind) {
            case 18:
                return;
            default:
                this.first = new ValueHolder();
                this.second = null;
                return;
        }
    }

    public DispatchWrapper(Context context, int kind) {
        this.kind = kind;
        // Kind 21 keeps the odt_storage preferences and a new Counter; other kinds keep the
        // context in first and a null second, which findBackendFactory fills with its name map.
        switch (kind) {
            case 21:
                this.first = context.getSharedPreferences("odt_storage", 0);
                this.second = new Counter();
                return;
            default:
                this.second = null;
                this.first = context;
                return;
        }
    }

    public DispatchWrapper(Object object, Object object2, boolean flag, int kind) {
        this.kind = kind;
        // Stores its first argument in second and its second argument in first, the reverse of the
        // kind-first three-argument constructor.
        this.second = object;
        this.first = object2;
    }

    public DispatchWrapper(Handler handler, SurfaceListener surfaceListener) {
        this.kind = 17;
        // a handler is required only when there is a listener to call
        if (surfaceListener != null) {
            // getClass() throws NullPointerException when a listener comes with a null handler.
            handler.getClass();
        } else {
            handler = null;
        }
        // With a null listener, first stays null, so postTo posts nothing.
        this.first = handler;
        this.second = surfaceListener;
    }

    public DispatchWrapper(int kind, Object object, Object object2) {
        this.kind = kind;
        // General form: the kind plus the two slots in the order given.
        this.first = object;
        this.second = object2;
    }

    public DispatchWrapper(List list, int[] arrn) {
        this.kind = 5;
        // ImmutableList.copyOf detaches the stored list from later changes to the caller's list,
        // while the int array is stored as passed and stays shared with the caller.
        this.first = ImmutableList.copyOf(list);
        this.second = arrn;
    }

    public DispatchWrapper(zzarr zzarr2) {
        this.kind = 25;
        this.second = zzarr2;
        // Scratch of 4 bytes that l() fills with one entry at a time.
        this.first = new zzet(new byte[4], 4);
    }

    public DispatchWrapper(ValueSink sink) {
        this.kind = 2;
        // Kind 2 pairs a fresh ValueHolder with the sink that setValues returns.
        this.first = new ValueHolder();
        this.second = sink;
    }

    public DispatchWrapper(TsExtractorState tsExtractorState) {
        this.kind = 15;
        this.second = tsExtractorState;
        // BitReader over a 4-byte array, the size of one entry decoded in consume.
        this.first = new BitReader(new byte[4], 4, 2, (byte) 0);
    }

    public DispatchWrapper(zzbyg zzbyg2, zzbxn zzbxn2, zzbwa zzbwa2) {
        this.kind = 27;
        // onAdLoaded and onFailure(AdError) use the zzbxn in first and the zzbwa in second.
        this.first = zzbxn2;
        this.second = zzbwa2;
    }

    public DispatchWrapper(SamplingParams samplingParams, ColorSampler colorSampler) {
        this.kind = 22;
        // Throws NullPointerException on a null colorSampler; averageColor reads the
        // SamplingParams in first and the ColorSampler in second.
        colorSampler.getClass();
        this.first = samplingParams;
        this.second = colorSampler;
    }
}
