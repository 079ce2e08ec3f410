/*
 * Packs many unrelated roles into one class: the integer type picks the role and gives meaning to
 * three untyped slots, primary, secondary and tertiary. Each constructor fills the slots for one
 * role, and each method casts them back to the classes that role expects. The roles include a
 * MediaCodec wrapper, a section reader that writes timed samples to a track, a timed subtitle, a
 * ViewModel store lookup, themed attribute reads, lifecycle event dispatch, dependency providers,
 * a request-body converter and support FAQ and chat callbacks. A method only works on a holder
 * built by the matching constructor; on any other role it fails at its first cast. Some roles
 * change their slots over time: the section reader swaps in a new Format and needs init before
 * consume, the lifecycle role replaces its pending dispatch, and the codec role refreshes its
 * cached buffer arrays.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Surface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import com.belvevio.global.network.apis.SupportApi
import com.google.gson.JsonElement
import java.io.File
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultFactoryOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel as ScreenModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as ModelFactory
import androidx.lifecycle.ViewModelStore as ModelStore
import androidx.lifecycle.ViewModelStoreOwner as ModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras as CreationData
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableExtras
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.text.Cue as Caption
import androidx.media3.common.util.Assertions as Checks
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import androidx.media3.common.util.TimestampAdjuster as TimestampShifter
import androidx.media3.decoder.CryptoInfo as SecureCryptoInfo
import androidx.media3.extractor.ExtractorOutput as TrackSink
import androidx.media3.extractor.SeekMap as SeekInfo
import androidx.media3.extractor.TrackOutput as TrackWriter
import androidx.media3.extractor.text.Subtitle as EventTimeSource
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleTranscodingExtractorOutput
import androidx.media3.extractor.text.webvtt.WebvttCueInfo as TimedCue
import androidx.media3.extractor.ts.SectionPayloadReader as SectionReader
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator as TrackIdSource
import com.google.android.datatransport.runtime.TransportRuntime_Factory
import com.google.android.datatransport.runtime.scheduling.Scheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig as SchedulerSource
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore as ConfigSource
import com.google.android.datatransport.runtime.time.UptimeClock
import com.google.android.datatransport.runtime.time.WallTimeClock
import javax.inject.Provider as DependencyProvider
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import unnamed.SupportListener as FaqListener
import unnamed.SupportManager as SupportRepository

class ObjectHolder : EventTimeSource, retrofit2.Converter<Any?, Any?>, TrackSink, FetchCallback,
    ChatRequestSender, DependencyProvider<Any?>, SectionReader {

    // Selects which role this holder plays; the meaning of the three slots depends on it.
    @JvmField
    var type: Int = 0

    /**
     * First slot, for example the MediaCodec, the Context, the ViewModelStore, the current Format
     * or the chat session, depending on type.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Generic constructor for roles whose slots the caller supplies; the arguments come in the
     * order tertiary, primary, secondary, not slot order.
     */
    constructor(type: Int, tertiary: Any?, primary: Any?, secondary: Any?) {
        this.type = type
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Type 2 (TvLoginCodeActivity): the rewarded ad's fallback, built with the RewardedAdController,
     * the once-only flag and the FallbackCallback. Only the first call, from the ad's end or the
     * 8 s timeout, clears the loading state and continues the sign-in.
     */
    fun invoke() {
        if ((primary as java.util.concurrent.atomic.AtomicBoolean).compareAndSet(false, true)) {
            (tertiary as com.belvevio.global.utils.ads.RewardedAdController).isLoading = false
            (secondary as FallbackCallback).proceed()
        }
    }

    /**
     * Same as the generic constructor but with arguments in slot order; flag is not stored.
     */
    constructor(type: Int, primary: Any?, secondary: Any?, tertiary: Any?, flag: Boolean) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Lifecycle role (type 6): a registry for the service, plus a Handler on the constructing
     * thread's Looper that handleLifecycleEvent posts to.
     */
    constructor(service: LifecycleService) {
        type = 6
        primary = LifecycleRegistry(service)
        secondary = Handler()
    }

    /**
     * Subtitle role (type 20): copies the cue list so later changes to the caller's list do not
     * reach it, and flattens each cue into a start/end pair in secondary, so cue i owns indices 2i
     * and 2i+1. Example: cues [0, 2000000) and [1000000, 3000000) give [0, 2000000, 1000000,
     * 3000000].
     */
    constructor(list: ArrayList<*>) {
        type = 20
        primary = Collections.unmodifiableList(ArrayList<Any?>(list))
        secondary = LongArray(list.size * 2)
        for (i in 0 until list.size) {
            val ad = list[i] as TimedCue
            val i1 = i * 2
            val jArr = secondary as LongArray
            jArr[i1] = ad.startTimeUs
            jArr[i1 + 1] = ad.endTimeUs
        }
        val jArr = secondary as LongArray
        // tertiary gets a sorted copy of every start and end time, duplicates kept, which the
        // event-time methods search; secondary keeps the unsorted pairs for the per-cue checks in
        // getCues. Example: pairs [5, 9, 1, 4] give event times [1, 4, 5, 9].
        val copyOf = Arrays.copyOf(jArr, jArr.size)
        tertiary = copyOf
        Arrays.sort(copyOf)
    }

    /**
     * ViewModel role (type 19): the store holds created models by key, the factory builds missing
     * ones, and the extras are copied into each create call.
     */
    constructor(store: ModelStore, factory: ModelFactory, defaultCreationExtras: CreationData) {
        type = 19
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultCreationExtras
    }

    /**
     * Type 21 gets one shared empty immutable list in both primary and secondary; any other type
     * gets a new empty mutable set with the other two slots null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            21 -> {
                primary = Collections.EMPTY_LIST
                secondary = primary
            }
            else -> {
                val bn: Any? = null // ReLinker's system loader: System.mapLibraryName is called directly
                val ws: Any? = null // ReLinker's APK installer: not used by this build
                primary = HashSet<Any?>()
                secondary = bn
                tertiary = ws
            }
        }
    }

    /**
     * Section reader role (type 0): starts with a Format that carries only the normalized sample
     * MIME type; init publishes it to a track and consume later adds a subsample offset.
     */
    constructor(mimeType: String) {
        type = 0
        val h = Format.Builder()
        h.setSampleMimeType(MimeTypes.normalizeMimeType(mimeType))
        primary = h.build()
    }

    /**
     * Transcoding role (type 7): endTracks and seekMap go to the raw output in primary, while
     * track calls go through the wrapper in tertiary.
     */
    constructor(output: TrackSink, parserFactory: SubtitleParser.Factory) {
        type = 7
        this.primary = output
        this.secondary = parserFactory
        tertiary = SubtitleTranscodingExtractorOutput(output, parserFactory)
    }

    /**
     * Uses empty creation extras when the caller supplies none.
     */
    constructor(store: ModelStore, factory: ModelFactory) : this(store, factory, CreationData.Empty)

    /**
     * Attribute role (type 15): values are read from the TypedArray and resource references
     * resolved through the Context; the TypedArray has to be released with recycle when done.
     */
    constructor(context: Context, typedArray: TypedArray) {
        type = 15
        this.primary = context
        this.secondary = typedArray
    }

    /**
     * Location role (type 17): holds the context and location manager, with an empty LocationCache
     * in tertiary.
     */
    constructor(context: Context, locationManager: LocationManager) {
        type = 17
        tertiary = LocationCache()
        this.primary = context
        this.secondary = locationManager
    }

    /**
     * Codec role (type 14). Before API 21 the input and output buffer arrays are fetched once
     * here, because getInputBuffer and getOutputBuffer index into them on those versions; from API
     * 21 both slots stay null and the codec is asked for each buffer by index.
     */
    constructor(mediaCodec: MediaCodec) {
        type = 14
        this.primary = mediaCodec
        if (android.os.Build.VERSION.SDK_INT < 21) {
            secondary = mediaCodec.inputBuffers
            tertiary = mediaCodec.outputBuffers
        }
    }

    /**
     * Saveable-state role (type 3): a restored map is copied so the caller's map is never shared,
     * and a null map becomes an empty one; tertiary starts as a separate empty map and primary
     * keeps the canBeSaved check.
     */
    constructor(map: LinkedHashMap<*, *>?, canBeSaved: (Any) -> Boolean) {
        type = 3
        this.primary = canBeSaved
        secondary = if (map != null) LinkedHashMap<Any?, Any?>(map) else LinkedHashMap<Any?, Any?>()
        tertiary = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Owners that provide defaults supply their own factory and extras; all other owners share one
     * NewInstanceFactory, created on first use, and get empty extras.
     */
    constructor(owner: ModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is DefaultFactoryOwner) {
            owner.defaultViewModelProviderFactory
        } else {
            if (sharedFactory == null) {
                sharedFactory = ViewModelProvider.NewInstanceFactory()
            }
            sharedFactory!!
        },
        if (owner is DefaultFactoryOwner) owner.defaultViewModelCreationExtras else CreationData.Empty
    )

    /**
     * Rule role (type 18): a null action falls back to block, the same default parseRules uses.
     */
    constructor(pattern: String, exceptions: Array<String>, action: String?) {
        type = 18
        this.primary = pattern
        this.secondary = exceptions
        tertiary = action ?: "block"
    }

    /**
     * Queues an encrypted input buffer at offset 0: i is the buffer index, l the presentation time
     * in microseconds and i1 the flags, and the framework CryptoInfo is taken from ya.
     */
    fun queueSecureInputBuffer(i: Int, ya: SecureCryptoInfo, l: Long, i1: Int) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.queueSecureInputBuffer(i, 0, ya.frameworkCryptoInfo, l, i1)
    }

    /**
     * Writes one whole section as a single sample. init must run first, since it stores the
     * timestamp adjuster in secondary and the track output in tertiary; with no adjuster,
     * checkStateNotNull throws IllegalStateException.
     */
    override fun consume(rp: ParsableBytes) {
        Checks.checkStateNotNull(this.secondary as TimestampShifter?)
        android.os.Build.VERSION.SDK_INT
        val secondary = this.secondary as TimestampShifter
        // -9223372036854775807L marks an unset time.
        val j = synchronized(secondary) {
            val c = secondary.lastAdjustedTimestampUs
            c
        }
        // The offset is read under the adjuster's lock as well, in its own block.
        val secondary2 = this.secondary as TimestampShifter
        val j2 = synchronized(secondary2) {
            secondary2.timestampOffsetUs
        }
        // Until the adjuster has both a last timestamp and an offset, sections are dropped instead
        // of being written with an unknown time.
        if (j == -9223372036854775807L || j2 == -9223372036854775807L) {
            return
        }
        val b = this.primary as Format
        // The Format is rebuilt and sent again only when the offset differs from the one it
        // already carries, so many sections with the same offset cause one format update, not one
        // per section.
        if (j2 != b.subsampleOffsetUs) {
            val a = b.buildUpon()
            a.setSubsampleOffsetUs(j2)
            val b2 = a.build()
            this.primary = b2
            val tertiary = this.tertiary as TrackWriter
            tertiary.format(b2)
        }
        // The sample time is the last adjusted timestamp, and the sample covers every remaining
        // byte, with no offset and no crypto data.
        val a2 = rp.bytesLeft()
        val tertiary2 = this.tertiary as TrackWriter
        tertiary2.sampleData(rp, a2, 0)
        val tertiary3 = this.tertiary as TrackWriter
        tertiary3.sampleMetadata(j, 1, a2, 0, null)
    }

    /**
     * Must run before consume: it keeps the adjuster, creates a new track id and publishes the
     * initial Format on that track.
     */
    override fun init(c: TimestampShifter, oz: TrackSink, cz: TrackIdSource) {
        this.secondary = c
        cz.generateNewId()
        cz.formatId
        val ax = oz.track(cz.trackId, 5)
        this.tertiary = ax
        ax.format(this.primary as Format)
    }

    /**
     * Converter role: encodes the value with the stored format and strategy, then wraps the string
     * as a request body of the stored media type, which may be null.
     */
    override fun convert(o: Any?): Any? {
        val tertiary = this.tertiary as StringFormat
        val mediaType = this.primary as MediaType?
        @Suppress("UNCHECKED_CAST") val secondary = this.secondary as SerializationStrategy<Any?>
        val create = tertiary.encodeToString(secondary, o).toRequestBody(mediaType)
        return create
    }

    /**
     * Queues a plain input buffer at offset 0: i is the index, i1 the size, l the presentation
     * time and i2 the flags.
     */
    fun queueInputBuffer(i: Int, i1: Int, i2: Int, l: Long) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.queueInputBuffer(i, 0, i1, l, i2)
    }

    /**
     * Returns at once (zero timeout): a free buffer index, or a negative value when none is free.
     */
    fun dequeueInputBufferIndex(): Int {
        return (this.primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Loops past INFO_OUTPUT_BUFFERS_CHANGED (-3), so callers only get a buffer index or another
     * status. Before API 21 it also refreshes the cached output array, which keeps getOutputBuffer
     * pointing at the current buffers.
     */
    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        val mediaCodec = this.primary as MediaCodec
        var dequeueOutputBuffer: Int
        do {
            dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(info, 0L)
            if (dequeueOutputBuffer == -3 && android.os.Build.VERSION.SDK_INT < 21) {
                this.tertiary = mediaCodec.outputBuffers
            }
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    /**
     * Goes to the raw output, not to the transcoding wrapper.
     */
    override fun endTracks() {
        (this.primary as TrackSink).endTracks()
    }

    /**
     * FAQ load failure: logs the error through the repository, then shows the cached list in
     * secondary if it has any items; otherwise it reports a fixed error text to the listener.
     */
    override fun onFetchError(call: Call<*>, e: Throwable) {
        val s90 = this.primary as FaqListener
        SupportRepository.logFailure(this.tertiary as SupportRepository, "loadCreatorFaqs", e)
        val c = this.secondary as List<FaqItem>
        if (!c.isEmpty()) {
            s90.onSuccess(c, "Mostrando preguntas frecuentes guardadas.")
            return
        }
        s90.onError("No pudimos cargar la ayuda en este momento.")
    }

    /**
     * Drops every queued buffer; indices dequeued before this call are no longer valid.
     */
    fun flush() {
        (this.primary as MediaCodec).flush()
    }

    /**
     * The listener is called on the given handler's thread.
     */
    fun setFrameRenderedListener(c: MediaCodec.OnFrameRenderedListener, handler: Handler) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.setOnFrameRenderedListener(c, handler)
    }

    /**
     * Provider role: every call asks the three injected providers again and builds a new object.
     * Type 4 gives a JobInfoScheduler; every other type gives a TransportRuntime with new wall and
     * uptime clocks.
     */
    override fun get(): Any? {
        return when (type) {
            4 -> {
                val c = (this.primary as DependencyProvider<*>).get() as Context
                val ww = (this.secondary as DependencyProvider<*>).get() as ConfigSource
                val wh = (this.tertiary as DependencyProvider<*>).get() as SchedulerSource
                JobInfoScheduler(c, ww, wh)
            }
            else -> {
                val bn = WallTimeClock()
                val on = UptimeClock()
                val x9 = (this.primary as DependencyProvider<*>).get() as Scheduler
                val ph = (this.secondary as DependencyProvider<*>).get() as Uploader
                val vp = (this.tertiary as DependencyProvider<*>).get() as WorkInitializer
                TransportRuntime_Factory.newInstance(bn, on, x9, ph, vp)
            }
        }
    }

    /**
     * Returns the cues active at time l, meaning start <= l < end for the pair in secondary. Cues
     * whose line is set are returned as they are; cues whose line equals Cue.DIMEN_UNSET are
     * collected and added after them. Example: at l = 2000000 a cue [0, 2000000) is left out and a
     * cue [1000000, 3000000) is included.
     */
    override fun getCues(l: Long): List<Caption> {
        val b3 = this.primary as List<*>
        val list = ArrayList<Caption>()
        val arrayList = ArrayList<TimedCue>()
        for (i in 0 until b3.size) {
            val jArr = this.secondary as LongArray
            var i2 = i * 2
            if (jArr[i2] <= l) {
                i2++
                if (l < jArr[i2]) {
                    val ad = b3[i] as TimedCue
                    val aVar = ad.cue
                    if (aVar.line == -3.4028235E38f) {
                        arrayList.add(ad)
                    } else {
                        list.add(aVar)
                    }
                }
            }
        }
        // Sorting by start time gives the earliest cue line -1, which is the bottom line, the next
        // -2 and so on. Example: three unplaced cues starting at 1 s, 2 s and 3 s get lines -1, -2
        // and -3.
        Collections.sort(arrayList, compareBy<TimedCue> { it.startTimeUs })
        // Cues without a line position are stacked line by line from the bottom.
        for (i3 in 0 until arrayList.size) {
            val aVar2 = arrayList[i3].cue
            val a = aVar2.text
            val d = aVar2.bitmap
            val b = aVar2.textAlignment
            val c = aVar2.multiRowAlignment
            val g = aVar2.lineAnchor
            val h = aVar2.position
            val i4 = aVar2.positionAnchor
            val n = aVar2.textSizeType
            val o = aVar2.textSize
            val j = aVar2.size
            val k = aVar2.bitmapHeight
            val l1 = aVar2.windowColorSet
            val m = aVar2.windowColor
            val p = aVar2.verticalType
            val q = aVar2.shearDegrees
            list.add(aVar2.buildUpon().setLine((-1 - i3).toFloat(), Caption.LINE_TYPE_NUMBER).build())
        }
        return list
    }

    /**
     * Returns the i-th sorted event time; an index outside 0 until the count throws
     * IllegalArgumentException.
     */
    override fun getEventTime(i: Int): Long {
        val jArr = this.tertiary as LongArray
        Checks.checkArgument(i >= 0)
        Checks.checkArgument(i < jArr.size)
        return jArr[i]
    }

    /**
     * Start and end times are counted together, so n cues always give 2n events, duplicates
     * included.
     */
    override fun getEventTimeCount(): Int {
        return (this.tertiary as LongArray).size
    }

    /**
     * From API 21 the codec is asked for the buffer; before that the array cached at construction
     * is indexed.
     */
    fun getInputBuffer(i: Int): ByteBuffer? {
        return if (android.os.Build.VERSION.SDK_INT >= 21) {
            (this.primary as MediaCodec).getInputBuffer(i)
        } else {
            (this.secondary as Array<ByteBuffer?>)[i]
        }
    }

    /**
     * Index of the first event time strictly after l, or -1 when there is none, because
     * binarySearchCeil with inclusive false skips entries equal to l. Example: event times [1, 4,
     * 5, 9] with l = 4 give 2, and l = 9 gives -1.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        val jArr = this.tertiary as LongArray
        val iB = androidx.media3.common.util.Util.binarySearchCeil(jArr, l, false, false)
        return if (iB < jArr.size) {
            iB
        } else {
            -1
        }
    }

    /**
     * Mirrors getInputBuffer; before API 21 it uses the array last refreshed by
     * dequeueOutputBufferIndex.
     */
    fun getOutputBuffer(i: Int): ByteBuffer? {
        return if (android.os.Build.VERSION.SDK_INT >= 21) {
            (this.primary as MediaCodec).getOutputBuffer(i)
        } else {
            (this.tertiary as Array<ByteBuffer?>)[i]
        }
    }

    fun getOutputFormat(): MediaFormat {
        return (this.primary as MediaCodec).outputFormat
    }

    /**
     * Keys the model by the class's canonical name under the default prefix, so repeated requests
     * for one class share a single instance; local and anonymous classes have no canonical name
     * and are rejected.
     */
    fun getViewModel(c: Class<*>): ScreenModel {
        val canonicalName = c.canonicalName
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        return getOrCreateViewModel(c, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    /**
     * FAQ load response: a successful envelope is parsed from the first of the items, faqs or faq
     * keys found, cached through the repository's view and passed on with its message or a default
     * text. Otherwise the cached list is shown if it has items, or else the envelope's message or
     * a fixed error text is reported.
     */
    override fun onFetchSuccess(call: Call<*>, n6: Response<*>) {
        val list = this.secondary as List<FaqItem>
        val s90 = this.primary as FaqListener
        val d = this.tertiary as SupportRepository
        val b = n6.body() as ApiEnvelope<*>?
        if (n6.isSuccessful && b != null && b.isSuccess()) {
            val element = b.data() as JsonElement
            val array = arrayOf("items", "faqs", "faq")
            val y = d.parseList(element, FaqItem::class.java, *array)
            (d.view as AppDataHub).saveFaqs(y)
            val obj: String? = b.message()
            s90.onSuccess(y, if (TextUtils.isEmpty(obj)) "Preguntas frecuentes actualizadas." else obj)
            return
        }
        if (!list.isEmpty()) {
            s90.onSuccess(list, "Mostrando preguntas frecuentes guardadas.")
            return
        }
        s90.onError(if (b != null && !TextUtils.isEmpty(b.message())) b.message() else "No pudimos cargar la ayuda en este momento.")
    }

    /**
     * Returns the stored model if it is an instance of c, letting a requery factory act on it
     * first. Otherwise it creates one with the key put into the extras and stores it under s, so a
     * key that holds a model of another class gets a new model of class c.
     */
    fun getOrCreateViewModel(c: Class<*>, s: String): ScreenModel {
        val c2 = this.secondary as ModelFactory
        val store = this.primary as ModelStore
        val linkedHashMap1 = store
        val b3 = linkedHashMap1.get(s) as ScreenModel?
        if (c.isInstance(b3)) {
            val t = if (c2 is ViewModelProvider.OnRequeryFactory) c2 else null
            if (t != null) {
                val d = b3
                if (d != null) {
                    // A saved-state factory re-attaches the model's handle to the registry.
                    t.onRequery(d)
                }
            }
            return b3 as ScreenModel
        }
        val kf = MutableExtras(this.tertiary as CreationData)
        val key = ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY
        kf[key] = s
        // A factory that does not implement the extras-taking create throws AbstractMethodError,
        // so the call falls back to the one-argument create.
        val created = try {
            @Suppress("UNCHECKED_CAST") c2.create(c as Class<ScreenModel>, kf)
        } catch (e: AbstractMethodError) {
            @Suppress("UNCHECKED_CAST") c2.create(c as Class<ScreenModel>)
        }
        // ViewModelStore.put clears the model it replaces.
        linkedHashMap1.put(s, created)
        return created
    }

    /**
     * A resource id is looked up through AppCompatResources with the stored Context; the
     * TypedArray's own value is used when the attribute is absent, holds no resource id or
     * AppCompat returns null.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        val c = this.secondary as TypedArray
        if (c.hasValue(i)) {
            val i2: Int = c.getResourceId(i, 0)
            if (i2 != 0) {
                val colorStateList: ColorStateList? = AppCompatResources.getColorStateList(this.primary as Context, i2)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return c.getColorStateList(i)
    }

    override fun seekMap(hc: SeekInfo) {
        (this.primary as TrackSink).seekMap(hc)
    }

    /**
     * Same order as getColorStateList: a resource id is loaded through AppCompatResources, and any
     * other value comes from the TypedArray.
     */
    fun getDrawable(i: Int): Drawable? {
        val c = this.secondary as TypedArray
        if (c.hasValue(i)) {
            val i2: Int = c.getResourceId(i, 0)
            if (i2 != 0) {
                return AppCompatResources.getDrawable(this.primary as Context, i2)
            }
        }
        return c.getDrawable(i)
    }

    /**
     * Unlike getDrawable there is no TypedArray fallback: it returns null unless the attribute
     * holds a resource id, which is loaded through the shared drawable manager while holding its
     * lock.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        if ((this.secondary as TypedArray).hasValue(i)) {
            val i2: Int = (this.secondary as TypedArray).getResourceId(i, 0)
            if (i2 != 0) {
                val a: DrawableManager = DrawableManager.get()
                val b2 = this.primary as Context
                val drawable: Drawable?
                synchronized(a) {
                    drawable = a.getDrawable(b2, i2)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Reads the font resource id at index i and returns null when there is none; one TypedValue is
     * created on first use and reused across calls, i2 is passed on as the style and eb as the
     * font callback.
     */
    fun getFont(i: Int, i2: Int, eb: ResourcesCompat.FontCallback?): Typeface? {
        val i3: Int = (this.secondary as TypedArray).getResourceId(i, 0)
        if (i3 != 0) {
            if (this.tertiary as TypedValue? == null) {
                this.tertiary = TypedValue()
            }
            val context = this.primary as Context
            val d = this.tertiary as TypedValue
            // ResourcesCompat reads the font resource through this TypedValue.
            // A restricted context gets null instead of a font.
            if (!context.isRestricted) {
                return ResourcesCompat.getFont(context, i3, d, i2, eb)
            }
        }
        return null
    }

    /**
     * Builds the platform-mapped file name of the named library inside the directory returned by
     * getDir for lib; getDir creates that directory if needed, but the file itself is not created.
     */
    fun getGifLibraryFile(context: Context): File {
        this.secondary
        val s = System.mapLibraryName("pl_droidsonroids_gif")
        return File(context.getDir("lib", 0), s)
    }

    /**
     * Clears the cached buffer arrays first. On API 30 to 32 the codec is stopped before release,
     * and release runs in finally so the codec is freed even if stop throws.
     */
    fun release() {
        val mediaCodec = this.primary as MediaCodec
        this.secondary = null
        this.tertiary = null
        try {
            val i: Int = android.os.Build.VERSION.SDK_INT
            if (i >= 30 && i < 33) {
                mediaCodec.stop()
            }
        } finally {
            mediaCodec.release()
        }
    }

    /**
     * Gives output buffer i back to the codec; z true renders it to the surface.
     */
    fun releaseOutputBuffer(i: Int, z: Boolean) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.releaseOutputBuffer(i, z)
    }

    /**
     * Support chat role: type picks the request, s is its first field, and each call is enqueued
     * asynchronously with a SupportCallback built from this holder and a different number for each
     * request kind.
     */
    override fun sendChatRequest(s: String, s2: String?) {
        when (type) {
            9 -> {
                val supportApi = (this.tertiary as SupportRepository).api as SupportApi
                // Type 9 lists tickets for the creadores channel, with null as the third field.
                supportApi.listTickets(TicketListRequest(s, "creadores", null)).enqueue(SupportCallback(this, 2))
            }
            10 -> {
                // Type 10 opens a chat. The message and the subject each fall back to one of two
                // fixed texts, chosen by whether the creator manager has an owner username and,
                // for the subject, also whether a user was found.
                val tertiary = this.tertiary as SupportRepository
                // The current user may be absent (getUser throws then), in which case the name falls
                // back to s.
                val i90: UserProfile? = try { AdProvider(tertiary.context as Context, 0).getUser() } catch (e: IllegalStateException) { null }
                // primary carries the user's own message; when it is blank after trimming, the
                // default text is used.
                var obj2 = SupportRepository.trimOrEmpty(this.primary as String?)
                if (TextUtils.isEmpty(obj2)) {
                    obj2 = if (TextUtils.isEmpty(SupportRepository.trimOrEmpty(CreatorManager.getInstance(tertiary.context as Context).ownerUsername)))
                        "Hola, necesito ayuda para configurar mi perfil de creador."
                    else
                        "Hola, necesito ayuda con mi cuenta de creador."
                }
                var obj3 = ""
                if (TextUtils.isEmpty(obj3)) {
                    obj3 = if (i90 != null && !TextUtils.isEmpty(SupportRepository.trimOrEmpty(CreatorManager.getInstance(tertiary.context as Context).ownerUsername))) {
                        "Ayuda con mi cuenta de creador"
                    } else {
                        "Ayuda para configurar mi perfil de creador"
                    }
                }
                // The display name is picked by firstNonBlank from the user's name, the user's
                // email and s, in that order.
                val n = SupportRepository.firstNonBlank(
                    SupportRepository.trimOrEmpty(i90?.name),
                    SupportRepository.trimOrEmpty(i90?.email),
                    s
                )
                val supportApi2 = tertiary.api as SupportApi
                val mp3 = OpenChatRequest(
                    s, "app", "creadores", n, obj3, SupportRepository.trimOrEmpty(CreatorManager.getInstance(tertiary.context as Context).ownerUsername), "", obj2, s2,
                    "1.48", "android"
                )
                supportApi2.openChat(mp3).enqueue(SupportCallback(this, 3))
            }
            // Types 11 and 12 send the ticket id and reply token from the session in primary; type
            // 12 also sends lastAfterMessageId as a string.
            11 -> {
                val session = this.primary as ChatSyncState
                val supportApi3 = (this.tertiary as SupportRepository).api as SupportApi
                supportApi3.loadHistory(HistoryRequest(s, session.ticketId, session.replyToken))
                    .enqueue(SupportCallback(this, 4))
            }
            12 -> {
                val session = this.primary as ChatSyncState
                val supportApi4 = (this.tertiary as SupportRepository).api as SupportApi
                supportApi4.pollMessages(
                    PollRequest(s, session.ticketId, session.replyToken, session.lastAfterMessageId.toString(), "creadores")
                ).enqueue(SupportCallback(this, 5))
            }
            else -> {
                // Any other type closes the chat for the session.
                val session = this.primary as ChatSyncState
                val supportApi5 = (this.tertiary as SupportRepository).api as SupportApi
                supportApi5.closeChat(CloseChatRequest(s, session.ticketId, session.replyToken))
                    .enqueue(SupportCallback(this, 7))
            }
        }
    }

    fun setOutputSurface(surface: Surface) {
        (this.primary as MediaCodec).setOutputSurface(surface)
    }

    fun setParameters(bundle: Bundle) {
        (this.primary as MediaCodec).setParameters(bundle)
    }

    fun setVideoScalingMode(i: Int) {
        (this.primary as MediaCodec).setVideoScalingMode(i)
    }

    override fun track(i: Int, i2: Int): TrackWriter {
        val output = this.tertiary as SubtitleTranscodingExtractorOutput
        // Only type-3 (text) tracks are wrapped. Each id gets one cached wrapper, so repeated
        // calls return the same writer.
        return output.track(i, i2)
    }

    /**
     * The previous dispatch, if any, is run on the calling thread first, so the earlier event is
     * handled before the new one is created and posted at the front of the handler's queue.
     */
    fun handleLifecycleEvent(event: Lifecycle.Event) {
        val cj0 = this.tertiary as LifecycleDispatch?
        cj0?.run()
        val cj02 = LifecycleDispatch(this.primary as LifecycleRegistry, event)
        this.tertiary = cj02
        (this.secondary as Handler).postAtFrontOfQueue(cj02)
    }

    /**
     * Releases the TypedArray; the attribute getters must not be used afterwards.
     */
    fun recycle() {
        (this.secondary as TypedArray).recycle()
    }

    /**
     * Like invoke, but this clears the loading state on every call; because both methods use the
     * same flag in primary, only the first call across the two proceeds.
     */
    fun activate() {
        (this.tertiary as com.belvevio.global.utils.ads.RewardedAdController).isLoading = false
        if ((this.primary as AtomicBoolean).compareAndSet(false, true)) {
            (this.secondary as FallbackCallback).proceed()
        }
    }

    /**
     * Releases output buffer i to be rendered at time l, in nanoseconds.
     */
    fun releaseOutputBuffer(i: Int, l: Long) {
        (this.primary as MediaCodec).releaseOutputBuffer(i, l)
    }

    companion object {
        @JvmField
        var sharedInstance: ObjectHolder? = null

        // The plain factory shared by every owner that supplies no default factory.
        @JvmField
        var sharedFactory: ViewModelProvider.NewInstanceFactory? = null

        @JvmStatic
        fun formatMessage(str: String, vararg objArr: Any?) {
            String.format(Locale.US, str, *objArr)
        }

        /**
         * Obtains the styled attributes with attrsResStyle as the default style attribute and no
         * default style resource; the holder owns the TypedArray, so recycle must be called on it.
         */
        @JvmStatic
        fun new(context: Context, attrs: AttributeSet?, attrsResId: IntArray, attrsResStyle: Int): ObjectHolder {
            return ObjectHolder(context, context.obtainStyledAttributes(attrs, attrsResId, attrsResStyle, 0))
        }

        /**
         * Obtains the attributes with no default style attribute or resource.
         */
        @JvmStatic
        fun new(attrs: AttributeSet?, context: Context, attrsResId: IntArray): ObjectHolder {
            return ObjectHolder(context, context.obtainStyledAttributes(attrs, attrsResId))
        }

        /**
         * Turns each JSON object into a rule: a missing pattern becomes an empty string, a missing
         * action becomes block, and missing exceptions become an empty array. A null or empty
         * array gives an empty result, and an element that is not an object throws JSONException.
         * Example: [{"pattern":"x"}] gives one rule with pattern x, action block and no
         * exceptions.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseRules(jSONArray: JSONArray?): Array<ObjectHolder?> {
            if (jSONArray != null && jSONArray.length() != 0) {
                val length = jSONArray.length()
                val rules = arrayOfNulls<ObjectHolder>(length)
                for (i in 0 until length) {
                    val jSONObject = jSONArray.getJSONObject(i)
                    val optString = jSONObject.optString("pattern", "")
                    val optString2 = jSONObject.optString("action", "block")
                    val optJSONArray: JSONArray? = jSONObject.optJSONArray("exceptions")
                    val strArr: Array<String>
                    if (optJSONArray != null) {
                        strArr = Array(optJSONArray.length()) { j -> optJSONArray.getString(j) }
                    } else {
                        strArr = arrayOf()
                    }
                    rules[i] = ObjectHolder(optString, strArr, optString2)
                }
                return rules
            }
            return arrayOfNulls(0)
        }
    }
}
