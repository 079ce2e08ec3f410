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

/**
 * One holder serves many roles, and `type` selects which one. Each method casts the slots to the
 * types its own role stores, so calling a method meant for another role ends in a
 * ClassCastException.
 */
class ObjectHolder : EventTimeSource, CodecController, BodyConverter, HolderRole, TrackSink, FetchCallback,
    ChatRequestSender, InstanceProvider, SectionReader {

    // Selects which role this holder plays; the meaning of the three slots depends on it.
    @JvmField
    var type: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * The parameter order here is type, tertiary, primary, secondary. The constructor below takes
     * them in slot order and ignores `flag`.
     */
    constructor(type: Int, tertiary: Any?, primary: Any?, secondary: Any?) {
        this.type = type
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    constructor(type: Int, primary: Any?, secondary: Any?, tertiary: Any?, flag: Boolean) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * A no-argument Handler binds to the calling thread's Looper, so this must be built on a
     * thread that has one.
     */
    constructor(service: LifecycleService) {
        type = 6
        primary = androidx.lifecycle.b(service)
        secondary = Handler()
    }

    /**
     * For cue i, secondary holds the start at [2i] and the end at [2i+1]. Tertiary is a sorted
     * copy of all those boundaries. For example, cues (0,5) and (2,3) give secondary [0,5,2,3] and
     * tertiary [0,2,3,5].
     */
    constructor(list: ArrayList<*>) {
        type = 20
        primary = Collections.unmodifiableList(ArrayList<Any?>(list))
        secondary = LongArray(list.size * 2)
        for (i in 0 until list.size) {
            val ad = list[i] as TimedCue
            val i1 = i * 2
            val jArr = secondary as LongArray
            jArr[i1] = ad.startOffset
            jArr[i1 + 1] = ad.endOffset
        }
        val jArr = secondary as LongArray
        val copyOf = Arrays.copyOf(jArr, jArr.size)
        tertiary = copyOf
        Arrays.sort(copyOf)
    }

    constructor(store: ModelStore, factory: ModelFactory, defaultCreationExtras: CreationData) {
        type = 19
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultCreationExtras
    }

    constructor(type: Int) {
        this.type = type
        // Type 21 shares one immutable empty list between both slots.
        when (type) {
            21 -> {
                primary = Collections.EMPTY_LIST
                secondary = primary
            }
            else -> {
                val bn = TaggedAction(4)
                val ws = TaggedHandler(22)
                primary = HashSet<Any?>()
                secondary = bn
                tertiary = ws
            }
        }
    }

    constructor(mimeType: String) {
        type = 0
        val h = FormatBuilder()
        h.sampleMimeType = MimeHelper.normalize(mimeType)
        primary = androidx.media3.common.b(h)
    }

    constructor(output: TrackSink, parserFactory: SubtitleParserFactory) {
        type = 7
        this.primary = output
        this.secondary = parserFactory
        tertiary = SparseArray<SubtitleTrackWriter>()
    }

    constructor(store: ModelStore, factory: ModelFactory) : this(store, factory, EmptyExtras.INSTANCE)

    constructor(context: Context, typedArray: TypedArray) {
        type = 15
        this.primary = context
        this.secondary = typedArray
    }

    constructor(context: Context, locationManager: LocationManager) {
        type = 17
        tertiary = LocationCache()
        this.primary = context
        this.secondary = locationManager
    }

    /**
     * Below API 21 MediaCodec has no per-index buffer getters, so the buffer arrays are cached
     * here. getInputBuffer and getOutputBuffer read from this cache.
     */
    constructor(mediaCodec: MediaCodec) {
        type = 14
        this.primary = mediaCodec
        if (PlatformUtil.sdkInt < 21) {
            secondary = mediaCodec.inputBuffers
            tertiary = mediaCodec.outputBuffers
        }
    }

    constructor(map: LinkedHashMap<*, *>?, canBeSaved: SavePredicate) {
        type = 3
        this.primary = canBeSaved
        // When no map is given, the holder starts with an empty map instead of null.
        secondary = if (map != null) kotlin.collections.b.lIlI(map) else LinkedHashMap<Any?, Any?>()
        tertiary = LinkedHashMap<Any?, Any?>()
    }

    constructor(owner: ModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is DefaultFactoryOwner) {
            owner.defaultViewModelProviderFactory
        } else {
            // The shared plain factory is created lazily and then reused by every owner that
            // supplies no default factory.
            if (PlainModelFactory.sharedInstance == null) {
                PlainModelFactory.sharedInstance = PlainModelFactory()
            }
            PlainModelFactory.sharedInstance!!
        },
        if (owner is DefaultFactoryOwner) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    )

    /**
     * Type 18 is a rule built from a pattern, its exceptions and an action. The action defaults to
     * "block" when none is given.
     */
    constructor(pattern: String, exceptions: Array<String>, action: String?) {
        type = 18
        this.primary = pattern
        this.secondary = exceptions
        tertiary = action ?: "block"
    }

    override fun queueSecureInputBuffer(i: Int, ya: SecureCryptoInfo, l: Long, i1: Int) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.queueSecureInputBuffer(i, 0, ya.platformInfo, l, i1)
    }

    /**
     * Requires init to have run first, because it sets the shifter and the track writer this
     * method uses.
     */
    override fun consume(rp: ParsableBytes) {
        Checks.checkStateNotNull(this.secondary as TimestampShifter?)
        PlatformUtil.sdkInt
        val secondary = this.secondary as TimestampShifter
        // -9223372036854775807L marks an unset time.
        val j = synchronized(secondary) {
            val c = secondary.lastUnadjustedUs
            if (c != -9223372036854775807L) c + secondary.offsetUs else secondary.firstSampleTimestampUs()
        }
        val secondary2 = this.secondary as TimestampShifter
        val j2 = synchronized(secondary2) {
            secondary2.offsetUs
        }
        if (j == -9223372036854775807L || j2 == -9223372036854775807L) {
            return
        }
        val b = this.primary as androidx.media3.common.b
        // When the offset changes, a new format carrying it is published before the sample, so the
        // writer never pairs data with a stale offset.
        if (j2 != b.r) {
            val a = b.a()
            a.subsampleOffsetUs = j2
            val b2 = androidx.media3.common.b(a)
            this.primary = b2
            val tertiary = this.tertiary as TrackWriter
            tertiary.format(b2)
        }
        // All remaining bytes become one sample, with flags 1 and offset 0.
        val a2 = rp.bytesLeft()
        val tertiary2 = this.tertiary as TrackWriter
        tertiary2.sampleData(rp, a2, 0)
        val tertiary3 = this.tertiary as TrackWriter
        tertiary3.sampleMetadata(j, 1, a2, 0, null)
    }

    /**
     * Sets up the writer that consume needs. The track is requested with type 5 under a freshly
     * generated id.
     */
    override fun init(c: TimestampShifter, oz: TrackSink, cz: TrackIdSource) {
        this.secondary = c
        cz.generateNewId()
        cz.ensureInitialized()
        val ax = oz.track(cz.trackId, 5)
        this.tertiary = ax
        ax.format(this.primary as androidx.media3.common.b)
    }

    override fun convert(o: Any?): Any? {
        val tertiary = this.tertiary as FormatSerializer
        val mediaType = this.primary as MediaType?
        val secondary = this.secondary as ValueSerializer
        val create = RequestBody.create(mediaType, (tertiary.format as TextFormat).encodeToString(secondary, o))
        return create
    }

    override fun queueInputBuffer(i: Int, i1: Int, i2: Int, l: Long) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.queueInputBuffer(i, 0, i1, l, i2)
    }

    override fun dequeueInputBufferIndex(): Int {
        return (this.primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED, so the call is retried until it returns
     * something else. Below API 21 the cached output array is refreshed on each retry.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        val mediaCodec = this.primary as MediaCodec
        var dequeueOutputBuffer: Int
        do {
            dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(info, 0L)
            if (dequeueOutputBuffer == -3 && PlatformUtil.sdkInt < 21) {
                this.tertiary = mediaCodec.outputBuffers
            }
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    override fun endTracks() {
        (this.primary as TrackSink).endTracks()
    }

    /**
     * On failure the cached FAQ list is shown if it has entries. An error is reported only when
     * the cache is empty.
     */
    override fun onFetchError(call: ApiCall, e: Throwable) {
        val s90 = this.primary as FaqListener
        SupportRepository.logFailure(this.tertiary as SupportRepository, "loadCreatorFaqs", e)
        val c = this.secondary as List<FaqItem>
        if (!c.isEmpty()) {
            s90.onLoaded(c, "Mostrando preguntas frecuentes guardadas.")
            return
        }
        s90.onError("No pudimos cargar la ayuda en este momento.")
    }

    override fun flush() {
        (this.primary as MediaCodec).flush()
    }

    override fun setFrameRenderedListener(c: FrameRenderCallback, handler: Handler) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.setOnFrameRenderedListener(CodecListenerBridge(this, c, 1), handler)
    }

    override fun get(): Any? {
        return when (type) {
            4 -> {
                val c = (this.primary as DependencyProvider).get() as Context
                val ww = (this.secondary as DependencyProvider).get() as ConfigSource
                val wh = (this.tertiary as SingletonProvider).get() as SchedulerSource
                CompositeHolder(21, c, ww, wh, false)
            }
            else -> {
                val bn = TaggedAction(13)
                val on = TaggedFactory(8)
                val x9 = (this.primary as SupportRepository).get() as StoreComponent
                val ph = (this.secondary as CachedProvider).get() as PlatformComponent
                val vp = (this.tertiary as ValueStore).get() as ValueStore
                AssembledComponent(bn, on, x9, ph, vp)
            }
        }
    }

    /**
     * A cue is active when start <= l < end, so a cue ending exactly at l is excluded.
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
                    val aVar = ad.source
                    // -3.4028235E38f is -Float.MAX_VALUE and marks a cue with no line set.
                    if (aVar.line == -3.4028235E38f) {
                        arrayList.add(ad)
                    } else {
                        list.add(aVar)
                    }
                }
            }
        }
        Collections.sort(arrayList, TaggedComparator(26))
        // Cues without a line position are stacked line by line from the bottom.
        for (i3 in 0 until arrayList.size) {
            val aVar2 = arrayList[i3].source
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
            // After sorting, the i-th unpositioned cue gets line -1-i with line type 1. The first
            // lands on line -1, the next on -2, and so on.
            list.add(Caption(a, b, c, d, (-1 - i3).toFloat(), 1, g, h, i4, n, o, j, k, l1, m, p, q))
        }
        return list
    }

    /**
     * Rejects any index outside 0 until the event count.
     */
    override fun getEventTime(i: Int): Long {
        val jArr = this.tertiary as LongArray
        Checks.checkArgument(i >= 0)
        Checks.checkArgument(i < jArr.size)
        return jArr[i]
    }

    override fun getEventTimeCount(): Int {
        return (this.tertiary as LongArray).size
    }

    override fun getInputBuffer(i: Int): ByteBuffer? {
        return if (PlatformUtil.sdkInt >= 21) {
            (this.primary as MediaCodec).getInputBuffer(i)
        } else {
            (this.secondary as Array<ByteBuffer?>)[i]
        }
    }

    override fun getNextEventTimeIndex(l: Long): Int {
        val jArr = this.tertiary as LongArray
        val iB = PlatformUtil.binarySearchCeil(jArr, l, false)
        // A search result past the last event is reported as -1.
        return if (iB < jArr.size) {
            iB
        } else {
            -1
        }
    }

    override fun getOutputBuffer(i: Int): ByteBuffer? {
        return if (PlatformUtil.sdkInt >= 21) {
            (this.primary as MediaCodec).getOutputBuffer(i)
        } else {
            (this.tertiary as Array<ByteBuffer?>)[i]
        }
    }

    override fun getOutputFormat(): MediaFormat {
        return (this.primary as MediaCodec).outputFormat
    }

    fun getViewModel(c: Class<*>): ScreenModel {
        // Local and anonymous classes have no canonical name, so they cannot form the key.
        val canonicalName = c.canonicalName
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The key prefix matches androidx ViewModelProvider's default key, so models created
        // through either path share store entries.
        return getOrCreateViewModel(c, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    override fun onFetchSuccess(call: ApiCall, n6: ApiResponse) {
        val list = this.secondary as List<FaqItem>
        val s90 = this.primary as FaqListener
        val d = this.tertiary as SupportRepository
        val b = n6.body as ApiEnvelope?
        if (n6.raw.successful && b != null && b.isSuccess()) {
            val element = b.data() as JsonElement
            val array = arrayOf("items", "faqs", "faq")
            // The list is looked up under "items", "faqs" or "faq" inside the response data.
            val y = d.parseList(element, FaqItem::class.java, *array)
            (d.cache as ValueStore).saveAll(y)
            val obj: String? = b.message()
            // The server message is shown when present, and a fixed text is used otherwise.
            s90.onLoaded(y, if (TextUtils.isEmpty(obj)) "Preguntas frecuentes actualizadas." else obj)
            return
        }
        if (!list.isEmpty()) {
            s90.onLoaded(list, "Mostrando preguntas frecuentes guardadas.")
            return
        }
        s90.onError(SupportRepository.errorMessage(d, n6, b, "No pudimos cargar la ayuda en este momento."))
    }

    fun getOrCreateViewModel(c: Class<*>, s: String): ScreenModel {
        val c2 = this.secondary as ModelFactory
        val store = this.primary as ModelStore
        val linkedHashMap1 = store.models
        val b3 = linkedHashMap1.get(s) as ScreenModel?
        if (c.isInstance(b3)) {
            val t = if (c2 is SavedStateModelFactory) c2 else null
            if (t != null) {
                val d = t.lifecycle
                if (d != null) {
                    val lVar = t.registry
                    Checks.attachHandleIfNeeded(b3!!, lVar!!, d)
                }
            }
            return b3 as ScreenModel
        }
        val kf = MutableExtras(this.tertiary as CreationData)
        val key = ExtraKeys.modelKey
        kf.entries.put(key, s)
        // Factories without createWithExtras throw AbstractMethodError, and those fall back to
        // create(c).
        val created = try {
            c2.createWithExtras(c, kf)
        } catch (e: AbstractMethodError) {
            c2.create(c)
        }
        val put = linkedHashMap1.put(s, created) as ScreenModel?
        put?.onCleared()
        return created
    }

    fun getColorStateList(i: Int): ColorStateList? {
        val c = this.secondary as TypedArray
        // A resource id of 0 means the attribute holds an inline value, which the TypedArray then
        // reads directly.
        if (c.hasValue(i)) {
            val i2: Int = c.getResourceId(i, 0)
            if (i2 != 0) {
                val colorStateList: ColorStateList? = ColorResources.getColorStateList(this.primary as Context, i2)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return c.getColorStateList(i)
    }

    override fun setSeekMap(hc: SeekInfo) {
        (this.primary as TrackSink).setSeekMap(hc)
    }

    fun getDrawable(i: Int): Drawable? {
        val c = this.secondary as TypedArray
        if (c.hasValue(i)) {
            val i2: Int = c.getResourceId(i, 0)
            if (i2 != 0) {
                return ResourceLoader.loadDrawable(this.primary as Context, i2)
            }
        }
        return c.getDrawable(i)
    }

    /**
     * Unlike getDrawable, this returns null when the attribute has no resource id.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        if ((this.secondary as TypedArray).hasValue(i)) {
            val i2: Int = (this.secondary as TypedArray).getResourceId(i, 0)
            if (i2 != 0) {
                val a: DrawableManager = DrawableManager.get()
                val b2 = this.primary as Context
                val drawable: Drawable?
                synchronized(a) {
                    drawable = a.internal.getDrawable(b2, i2, true)
                }
                return drawable
            }
        }
        return null
    }

    fun getFont(i: Int, i2: Int, eb: FontCallback?): Typeface? {
        val i3: Int = (this.secondary as TypedArray).getResourceId(i, 0)
        if (i3 != 0) {
            // A single TypedValue is created lazily and reused for every font lookup.
            if (this.tertiary as TypedValue? == null) {
                this.tertiary = TypedValue()
            }
            val context = this.primary as Context
            val d = this.tertiary as TypedValue
            FontLoader.typedValueCache
            // A restricted context gets null instead of a font.
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, i3, d, i2, eb, true, false)
            }
        }
        return null
    }

    fun getGifLibraryFile(context: Context): File {
        this.secondary as TaggedAction
        // mapLibraryName adds the platform prefix and suffix, for example
        // "libpl_droidsonroids_gif.so" on Android. The file sits in the app's private "lib"
        // directory.
        val s = System.mapLibraryName("pl_droidsonroids_gif")
        return File(context.getDir("lib", 0), s)
    }

    /**
     * The cached buffer slots are cleared first. The codec is stopped before release only on API
     * 30 to 32. Release runs in finally, so it happens even if stop throws.
     */
    override fun release() {
        val mediaCodec = this.primary as MediaCodec
        this.secondary = null
        this.tertiary = null
        try {
            val i: Int = PlatformUtil.sdkInt
            if (i >= 30 && i < 33) {
                mediaCodec.stop()
            }
        } finally {
            mediaCodec.release()
        }
    }

    override fun releaseOutputBuffer(i: Int, z: Boolean) {
        val mediaCodec = this.primary as MediaCodec
        mediaCodec.releaseOutputBuffer(i, z)
    }

    override fun sendChatRequest(s: String, s2: String?) {
        // Each request type passes its own code to SupportCallback, so responses can be told
        // apart.
        when (type) {
            9 -> {
                val supportApi = (this.tertiary as SupportRepository).api as SupportApi
                supportApi.listTickets(TicketListRequest(s, "creadores", null)).enqueue(SupportCallback(this, 2))
            }
            10 -> {
                val tertiary = this.tertiary as SupportRepository
                // A current user must exist, because the code below dereferences it with !!.
                val i90: ProfileUser? = (tertiary.session as UserSession).database.userDao().currentUser()
                var obj2 = SupportRepository.clean(this.primary as String?)
                if (TextUtils.isEmpty(obj2)) {
                    obj2 = if (TextUtils.isEmpty(SupportRepository.clean(i90!!.creatorHandle())))
                        "Hola, necesito ayuda para configurar mi perfil de creador."
                    else
                        "Hola, necesito ayuda con mi cuenta de creador."
                }
                var obj3 = ""
                if (TextUtils.isEmpty(obj3)) {
                    // The subject depends only on whether the user has a creator handle.
                    obj3 = if (i90 != null && !TextUtils.isEmpty(SupportRepository.clean(i90.creatorHandle()))) {
                        "Ayuda con mi cuenta de creador"
                    } else {
                        "Ayuda para configurar mi perfil de creador"
                    }
                }
                val n = SupportRepository.composeName(
                    SupportRepository.clean(i90!!.profileName()),
                    SupportRepository.clean(i90.profileContact()),
                    s
                )
                val supportApi2 = tertiary.api as SupportApi
                val mp3 = OpenChatRequest(
                    s, "app", "creadores", n, obj3, SupportRepository.clean(i90.creatorHandle()), "", obj2, s2,
                    "1.48", "android"
                )
                supportApi2.openChat(mp3).enqueue(SupportCallback(this, 3))
            }
            11 -> {
                val session = this.primary as ChatSession
                val supportApi3 = (this.tertiary as SupportRepository).api as SupportApi
                supportApi3.loadHistory(HistoryRequest(session.profile().userKey(), session.chatId(), s))
                    .enqueue(SupportCallback(this, 4))
            }
            12 -> {
                val session = this.primary as ChatSession
                val supportApi4 = (this.tertiary as SupportRepository).api as SupportApi
                supportApi4.pollMessages(
                    PollRequest(session.profile().userKey(), session.chatId(), s, session.cursor(), "creadores")
                ).enqueue(SupportCallback(this, 5))
            }
            else -> {
                val session = this.primary as ChatSession
                val supportApi5 = (this.tertiary as SupportRepository).api as SupportApi
                supportApi5.closeChat(CloseChatRequest(session.profile().userKey(), session.chatId(), s))
                    .enqueue(SupportCallback(this, 7))
            }
        }
    }

    override fun setOutputSurface(surface: Surface) {
        (this.primary as MediaCodec).setOutputSurface(surface)
    }

    override fun setParameters(bundle: Bundle) {
        (this.primary as MediaCodec).setParameters(bundle)
    }

    override fun setVideoScalingMode(i: Int) {
        (this.primary as MediaCodec).setVideoScalingMode(i)
    }

    override fun track(i: Int, i2: Int): TrackWriter {
        val sparseArray = this.tertiary as SparseArray<SubtitleTrackWriter>
        val b2 = this.primary as TrackSink
        // Only type-3 tracks are wrapped. Each id gets one cached wrapper, so repeated calls
        // return the same writer.
        if (i2 != 3) {
            return b2.track(i, i2)
        }
        val bp3 = sparseArray.get(i)
        if (bp3 != null) {
            return bp3
        }
        val bp32 = SubtitleTrackWriter(b2.track(i, i2), this.secondary as SubtitleParserFactory)
        sparseArray.put(i, bp32)
        return bp32
    }

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        val cj0 = this.tertiary as LifecycleDispatch?
        cj0?.run()
        val cj02 = LifecycleDispatch(this.primary as androidx.lifecycle.b, event)
        this.tertiary = cj02
        (this.secondary as Handler).postAtFrontOfQueue(cj02)
    }

    fun recycle() {
        (this.secondary as TypedArray).recycle()
    }

    fun activate() {
        (this.tertiary as PendingFlag).pending = false
        // compareAndSet ensures start runs at most once, however often activate is called.
        if ((this.primary as AtomicBoolean).compareAndSet(false, true)) {
            (this.secondary as Starter).start()
        }
    }

    override fun releaseOutputBuffer(i: Int, l: Long) {
        (this.primary as MediaCodec).releaseOutputBuffer(i, l)
    }

    companion object {
        @JvmField
        var sharedInstance: ObjectHolder? = null

        @JvmStatic
        fun formatMessage(str: String, vararg objArr: Any?) {
            String.format(Locale.US, str, *objArr)
        }

        @JvmStatic
        fun new(context: Context, attrs: AttributeSet?, attrsResId: IntArray, attrsResStyle: Int): ObjectHolder {
            // The TypedArray is owned by the holder, and recycle() must be called when done with
            // it.
            return ObjectHolder(context, context.obtainStyledAttributes(attrs, attrsResId, attrsResStyle, 0))
        }

        @JvmStatic
        fun new(attrs: AttributeSet?, context: Context, attrsResId: IntArray): ObjectHolder {
            return ObjectHolder(context, context.obtainStyledAttributes(attrs, attrsResId))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseRules(jSONArray: JSONArray?): Array<ObjectHolder?> {
            // A null or empty array gives an empty result. A rule missing "pattern" gets "", one
            // missing "action" gets "block", and one missing "exceptions" gets an empty array.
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
