/*
 * Gathers stateless helpers used across the app: session and subscription checks read through
 * UserSession and shared preferences, bit packing and clamping math, collection-to-array
 * conversions, reflection-based view property setters, HTML link extraction, Exif-aware bitmap
 * decoding and a bottom device-picker dialog. The functions are mostly independent of one another.
 * Shared state is limited to top-level constants: EMPTY_ARRAY is what toObjectArray returns for
 * empty input, and DEFAULT_FETCH_HANDLER is handed to every fetcher built by createFetcher.
 * makeLogTag feeds both logDebug and logError, so their loggability checks use the same tag.
 * clampColor keeps each channel in 0..255 before applyPropertyValues packs a color.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppUtils2")

package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import androidx.media3.common.ParserException
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevio.global.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.Pair
import kotlin.collections.builders.ListBuilder
import androidx.constraintlayout.widget.ConstraintAttribute as FloatProperty2
import androidx.constraintlayout.widget.ConstraintAttribute.AttributeType as PropertyType
import androidx.exifinterface.media.ExifInterface as ExifReader
import androidx.sqlite.db.SupportSQLiteProgram as StatementBinder
import kotlin.reflect.KClass as KClassRef
import kotlin.jvm.internal.ClassBasedDeclarationContainer as ClassHolder
import kotlin.jvm.javaObjectType as boxedType
import kotlinx.serialization.SerializationException

// REGION: LOGIN

/**
 * Returns the id of the signed-in user, or null if it cannot be read.
 */
fun getUserId(context: Context): String? {
    // Any exception from building the session or reading the user is logged and turned into null,
    // so callers only ever see an id or null.
    return try {
        val session = AdProvider(context, 0)
        session.getUser()
        session.getUser().getId()
    } catch (e: Exception) {
        android.util.Log.e("PreferenceUtils", "Error getting user id", e)
        null
    }
}

// REGION: SUBSCRIPTION

/**
 * Returns whether the stored subscription status is "active".
 */
fun isSubscriptionActive(context: Context): Boolean {
    // When AppFlags reports subscriptions as disabled, the result is always false and the session
    // is never read.
    if (!AdAccess.isSubscriptionDisabled()) {
        val status: String? = try {
            AdProvider(context, 0).getSubscription().getStatus()
        } catch (e: Exception) {
            android.util.Log.e("PreferenceUtils", "Error getting subscription status", e)
            null
        }
        if (status == null) return false
        // The comparison is exact and case-sensitive, so a status such as "Active" counts as
        // inactive; a read failure also gives false.
        return status == "active"
    }
    return false
}

/**
 * Puts hi in the upper 32 bits and lo in the lower 32. Masking lo stops a negative value from
 * sign-extending into the upper half: packInts(1, 2) is 0x0000000100000002 and packInts(0, -1) is
 * 0x00000000FFFFFFFF.
 */
fun packInts(hi: Int, lo: Int): Long = (hi.toLong() shl 32) or (lo.toLong() and 0xFFFFFFFFL)

// REGION: LOGIN

/**
 * Returns the login flag stored in the "login_status" preferences.
 */
fun isLoggedIn(context: Context): Boolean {
    // Reads from its own preferences file, also named "login_status"; a missing key counts as
    // logged out.
    val auth = context.getSharedPreferences("login_status", Context.MODE_PRIVATE)
    return auth.getBoolean("login_status", false)
}

/**
 * Returns whether login is mandatory.
 */
fun isMandatoryLogin(context: Context): Boolean {
    try {
        val session = AdProvider(context, 0)
        session.getConfig()
        // Null login settings, or any exception while reading the config, make login
        // non-mandatory.
        if (session.getConfig().getPrimary() != null) {
            return session.getConfig().getPrimary().isLoginRequired()
        }
    } catch (e: Exception) {
        android.util.Log.e("PreferenceUtils", "Error checking mandatory login", e)
    }
    return false
}

/**
 * The raw IEEE bits of value go in the upper 32 bits and the flag goes in bit 0, so the float can
 * be recovered exactly from the high half.
 */
fun packFloatBits(value: Float, flag: Boolean): Long {
    val hi = value.toBits().toLong() shl 32
    val lo = (if (flag) 1L else 0L) and 0xFFFFFFFFL
    return hi or lo
}

/**
 * One shared zero-length array, returned by toObjectArray for empty collections so no new array is
 * allocated.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = emptyArray()

@JvmField
val LOCK = Any()

fun computeOffset(index: Int, base: Float, step: Float): Float {
    // Indices 0 and 1 both give base; after that each index adds one step, so index 3 with base 10
    // and step 4 gives 18.
    return base + step * java.lang.Math.max(0, index - 1)
}

fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

fun computeSpacing(count: Int, offX: Float, totalExtra: Float): Float {
    val gap = when {
        // With count 2, offX 8 and totalExtra 6, the gap is 8 + 3 = 11; a count of zero or less
        // ignores totalExtra.
        count > 0 -> offX + totalExtra / 2f
        else -> offX
    }
    return gap
}

/**
 * Returns a new **read-only** list of given elements
 */
public fun <T> asList(vararg elements: T): List<T> {
    // An empty vararg returns the shared empty list instead of wrapping a zero-length array.
    return if (elements.isNotEmpty()) java.util.Arrays.asList(*elements) else emptyList()
}

fun computeTriangleArea(tri: FloatArray): Float {
    // Shoelace formula for a triangle stored as interleaved pairs x0,y0,x1,y1,x2,y2. For
    // (0,0),(4,0),(0,3) only tri[2]*tri[5] = 12 is nonzero, giving 6.
    val area = (tri[2] * tri[5] + (tri[1] * tri[4] + tri[0] * tri[3]) -
            tri[3] * tri[4] - tri[1] * tri[2] - tri[0] * tri[5]) * 0.5f
    // The signed area is negative for clockwise vertex order, so the sign is dropped to return a
    // plain area.
    return if (area < 0.0f) -area else area
}

fun loadImage(url: String?): RequestCreator {
    // Blank or whitespace-only URLs become null, because Picasso rejects an empty path while a
    // null path builds a request that loads nothing.
    val finalUrl = url?.trim()?.takeIf { it.isNotEmpty() }
    return Picasso.get().load(finalUrl)
}

public fun <T> arrayListOf(vararg elements: T): java.util.ArrayList<T> =
    if (elements.isEmpty()) java.util.ArrayList() else java.util.ArrayList(java.util.Arrays.asList(*elements))

fun interleave(s1: String, s2: String): String {

    // s1 must be the same length as s2 or exactly one character longer; any other difference
    // throws.
    val diff = s1.length - s2.length

    if (diff < 0 || diff > 1)
        throw IllegalArgumentException("Invalid input received")

    val builder = StringBuilder(s1.length + s2.length)

    // Characters alternate starting with s1, so "ace" and "bd" give "abcde"; when s1 is longer,
    // its last character has no partner.
    for (i in 0 until s1.length) {
        builder.append(s1[i])
        if (s2.length > i) {
            builder.append(s2[i])
        }
    }

    return builder.toString()
}

/**
 * Returns a new [ArrayList] with the given elements.
 */
public fun <T> newArrayList(vararg elements: T): ArrayList<T> {
    return if (elements.isEmpty()) ArrayList() else ArrayList(java.util.Arrays.asList(*elements))
}

public fun StatementBinder.bindArgs(args: Array<out Any?>?) {
    args ?: return
    for ((i, arg) in args.withIndex()) {
        // SQL statement parameters are 1-based, so the first element binds at position 1.
        val position = i + 1

        when (arg) {
            null -> bindNull(position)
            is ByteArray -> bindBlob(position, arg)
            is Float -> bindDouble(position, arg.toDouble())
            is Double -> bindDouble(position, arg)
            is Long -> bindLong(position, arg)
            is Int -> bindLong(position, arg.toLong())
            is Short -> bindLong(position, arg.toLong())
            is Byte -> bindLong(position, arg.toLong())
            is String -> bindString(position, arg)
            is Boolean -> bindLong(position, if (arg) 1L else 0L)
            else -> throw IllegalArgumentException(
                "Cannot bind $arg at index $position Supported types: Null, ByteArray, Float, " +
                        "Double, Long, Int, Short, Byte, String"
            )
        }
    }
}

fun clampFloat(value: Float, min: Float, max: Float): Float {
    // min is tested first, so if min exceeds max every value below min returns min.
    return if (value < min) min else if (value > max) max else value
}

/** Branch-free clamp of [value] to the range 0..255. */
fun clampColor(value: Int): Int {
    // For a negative value, value shr 31 is -1, so the mask zeroes it. Subtracting 255 leaves a
    // negative number only when the result must stay as it is. Example: -5 gives 0, 300 gives 255
    // and 100 stays 100.
    val shifted = (value and (value shr 31).inv()) - 255
    return (shifted and (shifted shr 31)) + 255
}

fun List<Any?>.toListOrEmpty(): List<Any?> {
    return when (size) {
        // Zero and one elements get immutable replacements; larger lists are returned as the same
        // instance, not copied.
        0 -> emptyList()
        1 -> singletonListOf(get(0))
        else -> this
    }
}

fun clampInt(value: Int, min: Int, max: Int): Int {
    return if (value < min) min else if (value > max) max else value
}

fun addCookieIfAbsent(cookies: ArrayList<ExtractedUrl>, domain: String?, cookieName: String?) {
    for (existing in cookies) {
        // Names are compared without case, so an existing "SID" blocks adding "sid".
        if (existing.name.equals(cookieName, ignoreCase = true)) return
    }
    // A null domain adds nothing. The new entry keeps the domain in url alongside the cookie name.
    if (domain != null) {
        val cookie = ExtractedUrl().apply {
            url = domain
            name = cookieName
        }
        CookieManager.getInstance().getCookie(domain)


        cookies.add(cookie)
    }
}

/**
 * Starts the builder with room for 10 elements; it grows beyond that as needed.
 */
internal fun <T> newListBuilder(): ListBuilder<T> = ListBuilder(10)

fun crossProduct2d(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    // Z component of the 3D cross product. It is positive when the second vector turns
    // counterclockwise from the first: (1,0) and (0,1) give 1.
    return x1 * y2 - y1 * x2
}

fun applyPropertyValues(p: FloatProperty2, view: View, values: FloatArray) {
    val clazz = view.javaClass
    // The setter is found by name on the view's runtime class, so a property named "Alpha" calls
    // setAlpha. getMethod only sees public methods, inherited ones included.
    val methodName = "set" + p.name
    try {
        when (p.type) {
            // Int::class.java is the primitive int, so the setter must take int, not Integer; the
            // float value is truncated toward zero.
            PropertyType.INT_TYPE -> clazz.getMethod(methodName, Int::class.java).invoke(view, values[0].toInt())
            PropertyType.FLOAT_TYPE -> clazz.getMethod(methodName, Float::class.java).invoke(view, values[0])
            PropertyType.COLOR_TYPE -> {
                val method = clazz.getMethod(methodName, Int::class.java)
                // linear components are converted with a 1/2.2 gamma
                val r = clampColor((Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                // Each channel value is taken to be linear in 0..1. For 0.5, 0.5^0.4545 is about
                // 0.7297, times 255 is 186.1, which truncates to 186. Alpha is scaled without the
                // gamma curve.
                val g = clampColor((Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val b = clampColor((Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val a = clampColor((values[3] * 255.0f).toInt())
                // Packs the channels as ARGB, alpha in the top byte, which is the layout Android
                // color ints use.
                method.invoke(view, (a shl 24) or (r shl 16) or (g shl 8) or b)
            }
            PropertyType.COLOR_DRAWABLE_TYPE -> {
                val method = clazz.getMethod(methodName, Drawable::class.java)
                val r = clampColor((Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val g = clampColor((Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val b = clampColor((Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val a = clampColor((values[3] * 255.0f).toInt())
                val color = (a shl 24) or (r shl 16) or (g shl 8) or b
                // A fresh ColorDrawable is made on every call, so the view receives a new drawable
                // each time.
                val drawable = ColorDrawable()
                drawable.setColor(color)
                method.invoke(view, drawable)
            }
            // This throw is outside the caught exception types, so it reaches the caller.
            PropertyType.STRING_TYPE -> throw RuntimeException("unable to interpolate strings " + p.name)
            PropertyType.BOOLEAN_TYPE -> {
                val method = clazz.getMethod(methodName, Boolean::class.java)
                // Values above 0.5 map to true; exactly 0.5 maps to false.
                method.invoke(view, values[0] > 0.5f)
            }
            PropertyType.DIMENSION_TYPE -> clazz.getMethod(methodName, Float::class.java).invoke(view, values[0])
            else -> return
        }
    } catch (e: NoSuchMethodException) {
        // Reflection failures are logged and swallowed, so a missing or failing setter leaves the
        // view unchanged without an error reaching the caller.
        Log.e("CustomSupport", "No method $methodName on View \"${androidx.constraintlayout.motion.widget.Debug.getName(view)}\"", e)
    } catch (e: IllegalAccessException) {
        Log.e("CustomSupport", "Cannot access method $methodName on View \"${androidx.constraintlayout.motion.widget.Debug.getName(view)}\"", e)
    } catch (e: InvocationTargetException) {
        Log.e("CustomSupport", "Cannot invoke method $methodName on View \"${androidx.constraintlayout.motion.widget.Debug.getName(view)}\"", e)
    }
}

fun logDebug(arg: Any?, tag: String, message: String) {
    // The check runs against the makeLogTag form of the tag, the same one logError uses.
    if (Log.isLoggable(makeLogTag(tag), Log.DEBUG)) {
        Log.d(makeLogTag(tag), String.format(message, arg))
    }
}

fun showDlnaPicker(activity: Activity, callback: DlnaPickerCallback) {
    val dialog = Dialog(activity, R.style.BottomDialog)
    // The title bar is removed before setContentView, since window features must be requested
    // before content is added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_dlna_picker)
    val window = dialog.window
    if (window != null) {
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Full width, height set by the content and anchored to the bottom, so the dialog shows as
        // a bottom sheet.
        window.setGravity(Gravity.BOTTOM)
    }
    dialog.setCanceledOnTouchOutside(true)

    val progress = dialog.findViewById<View>(R.id.dlna_progress_row)
    val cancel = dialog.findViewById<View>(R.id.dlna_cancel)

    val emptyLabel = dialog.findViewById<View>(R.id.dlna_empty_label)
    val deviceList = dialog.findViewById<View>(R.id.dlna_device_list) as RecyclerView
    val adapter = DeviceListAdapter()
    deviceList.layoutManager = LinearLayoutManager(activity)
    deviceList.setAdapter(adapter)

    val manager = SupportManager(7)
    // A one-element array gives the selection, cancel and dismiss listeners a single mutable flag
    // they all share.
    val fired = booleanArrayOf(false)

    adapter.clickListener = SelectionCallback(fired, manager, dialog, callback, 2)

    cancel?.setOnClickListener(CancelClickListener(fired, manager, callback, dialog, 1))

    dialog.setOnDismissListener(DismissListener(fired, manager, callback))

    // When run, the enumeration action receives the empty label, adapter and progress row so it
    // can update them.
    val enumeration = FieldHolder(emptyLabel, adapter, progress)
    // Enumeration starts only when running flips from false to true, so a scan already in progress
    // is not started twice. Old devices are cleared before a new scan begins.
    if ((manager.view as AtomicBoolean).compareAndSet(false, true)) {
        (manager.gson as LinkedHashMap<*, *>).clear()
        (manager.context as ExecutorService).execute(ActionRunnable2(23, manager, enumeration))
    }

    try {
        // Any throwable from show(), such as a window token error after the activity has gone, is
        // ignored and the dialog is simply not shown.
        dialog.show()
    } catch (_: Throwable) {
    }
}

/** Decodes a bitmap from the bytes and rotates it according to its Exif orientation. */
@Throws(IOException::class)
fun decodeRotatedBitmap(bytesLength: Int, bytes: ByteArray): Bitmap {
    // Only the first bytesLength bytes are decoded, so the buffer may be larger than the image.
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytesLength, null)
    if (bitmap == null) {
        throw ParserException.createForMalformedContainer(
            "Could not decode image data",
            IllegalStateException()
        )
    }
    // The Exif data is read from the whole array, and the stream is closed once the reader is
    // built.
    val exifReader: ExifReader = ByteArrayInputStream(bytes).use { inputStream ->
        ExifReader(inputStream)
    }
    val rotationDegrees: Int =
        when (exifReader.getAttributeInt(ExifReader.TAG_ORIENTATION, 1)) {
            // Exif orientations are grouped by their rotation angle: 3 and 4 give 180, 5 and 8
            // give 270, 6 and 7 give 90, and everything else, including 1 or a missing tag, gives
            // none.
            3, 4 -> 180
            5, 8 -> 270
            6, 7 -> 90
            else -> 0
        }
    if (rotationDegrees != 0) {
        val rotation = rotationDegrees.toFloat()
        val matrix = Matrix()
        matrix.postRotate(rotation)
        // Returns a new rotated bitmap; filtering is off, which is enough for exact multiples of
        // 90 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

fun logError(tag: String, message: String, exception: Exception) {
    val safeTag: String = makeLogTag(tag)
    // Android's default loggable level is INFO, so ERROR passes unless the tag's level has been
    // raised.
    if (Log.isLoggable(safeTag, Log.ERROR)) {
        Log.e(safeTag, message, exception)
    }
}

/**
 * Returning Nothing lets callers use this in expression position, such as the right side of an
 * elvis operator.
 */
fun throwCountOverflow(): Nothing {
    throw ArithmeticException("Count overflow has happened.")
}

/**
 * Identity is checked first, so two nulls are equal; equals is only called when a is non-null.
 */
public fun equalsSafe(a: Any?, b: Any?): Boolean = a === b || (a !== null && a == b)

fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

@Suppress("UNCHECKED_CAST")
fun Array<TreeMap<Int, Any?>?>.collectInRange(start: Int, end: Int): List<Any?>? {
    val tracker = this

    // Equal bounds give an empty list, not null.
    if (start == end) {
        return emptyList()
    }

    val ascending = end > start
    val res = ArrayList<Any?>()

    var index = start
    while (if (ascending) index < end else index > end) {
        val values: Pair<Map<Int, Any?>, Iterable<Int>>?

        if (ascending) {
            // Going up, keys are scanned in descending order, so the first one kept is the largest
            // key in index+1..end: the walk jumps as far toward end as one entry allows.
            val vals = tracker[index] as TreeMap<Int, Any?>?
            values = if (vals != null) Pair(vals, vals.descendingKeySet()) else null
        } else {
            // Going down, keys are scanned in ascending order, so the first one kept is the
            // smallest key in end..index-1.
            val vals = tracker[index] as TreeMap<Int, Any?>?
            values = if (vals != null) Pair(vals, vals.keys) else null
        }

        if (values == null)
            // A position with no map, or one with no usable key, ends the whole walk with null
            // rather than a partial list.
            return null

        var finished = false

        for (k in values.second) {
            if (if (ascending) index + 1 > k || k > end else end > k || k >= index) {
                continue
            }

            // Example: start 0, end 3, rangeMaps[0] keys {1,2,5}. Key 5 is skipped, key 2 is taken
            // and index becomes 2, then rangeMaps[2] with key 3 finishes the walk with two values.
            res.add(values.first[k]!!)
            index = k
            finished = true
            break
        }

        if (!finished)
            return null
    }

    return res
}

fun throwSubclassNotFound(className: String?, baseClass: KClassRef<*>): Nothing {
    // The receiver must be a PolymorphicDescriptor; otherwise this cast throws ClassCastException
    // before any message is built.
    val keyDescriptor = baseClass.simpleName
    val scope = "in the polymorphic scope of '${keyDescriptor}'"

    throw SerializationException(
        if (className == null) {
            StringBuilder("Class discriminator was missing and no default serializers were registered ")
                .append(scope).append('.')
                .toString()
        } else {
            "Serializer for subclass '$className' is not found $scope.\n" +
                    "Check if class with serial name '$className' exists and serializer is registered in a corresponding SerializersModule.\n" +
                    "To be registered automatically, class '$className' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'."
        }
    )
}

fun getEmojiConsistencySet(): Set<*> {
    try {
        // The class is looked up by reflection, so platforms without it fall into the catch and
        // return an empty set.
        val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
        val getEmojiConsistencySet = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
        val result = getEmojiConsistencySet.invoke(null)
        if (result == null) {
            return Collections.EMPTY_SET
        } else {
            val set = result as Set<*>
            for (e in set) {
                // One element that is not an IntArray makes the whole result empty instead of a
                // filtered set.
                if (e !is IntArray) {
                    return Collections.EMPTY_SET
                }
            }
            return set
        }
    } catch (ex: Throwable) {
        return Collections.EMPTY_SET
    }
}

fun Collection<*>.toObjectArray(): Array<Any?> {
    val array = EMPTY_ARRAY

    return when {
        size == 0 -> array
        else -> iterator().let {
            // Covers a collection whose size is nonzero but whose iterator yields nothing, for
            // example one changed by another thread.
            if (!it.hasNext())
                return@let array

            var result = arrayOfNulls<Any?>(size)
            var index = 0

            while (true) {
                result[index++] = it.next()
                if (index >= result.size) {
                    if (!it.hasNext())
                        break

                    // grow by roughly 1.5x, capped near the maximum array size
                    var newSize = index * 3 + 1 ushr 1
                    if (newSize <= index) {
                        newSize = 2147483645
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else {
                    if (!it.hasNext()) {
                        // The array was sized from size, so if the iterator runs dry early it is
                        // trimmed to the count actually read.
                        result = result.copyOf(index)
                        break
                    }
                }
            }

            result
        }
    }
}

fun extractDownloadLink(htmlText: String?, priorityHd: Boolean): String? {
    if (htmlText != null) {
        // Picks which anchor attribute to look for; the link is taken from the text that follows
        // that anchor.
        val requiredString = if (priorityHd) "id=\"hdlink\"" else "id=\"sdlink\""
        val stringIndex = htmlText.indexOf(requiredString)
        if (stringIndex != -1) {
            val remainder = htmlText.substring(stringIndex + requiredString.length)

            val targetStopKey = "download="
            // Only text between the anchor and the next "download=" is searched, so an href
            // further down the page is never picked up.
            val stopIndex = remainder.indexOf(targetStopKey)
            if (stopIndex == -1) return null
            val section = remainder.substring(0, stopIndex)

            val matcher = Pattern.compile("href=\"(.*?)\"").matcher(section)
            if (matcher.find()) {
                // Example: id="hdlink" href="a?x=1&amp;y=2" download= returns a?x=1&y=2; only the
                // &amp; entity is decoded.
                return matcher.group(1).replace("&amp;", "&")
            }
        }
    }

    return null
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // An empty collection with a non-empty array just sets slot 0 to null, so callers see
            // where the data ends.
            array[0] = null
            return array
        }
    } else {
        val it = iterator()
        if (it.hasNext()) {
            var result: Array<Any?> = when {
                // Example: a 3-element collection into a 5-slot array fills slots 0 to 2, sets
                // slot 3 to null and returns the same array.
                size <= array.size -> array
                else -> java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext())
                        return result

                    // grow by roughly 1.5x, capped near the maximum array size
                    var newSize = i * 3 + 1 ushr 1
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else {
                    if (!it.hasNext()) {
                        if (result === array) { // we were filling the passed array
                            array[i] = null // null-terminate
                            return array
                        }
                        return result.copyOf(i)
                    }
                }
            }
        }
        // Reached when size was nonzero but the iterator was empty; it is handled like an empty
        // collection.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}

fun Collection<*>.getIndices(): IntRange {
    // The step is 1 and the end is size - 1, so an empty collection gives an end of -1, below the
    // start.
    return IntRange(0, size - 1)
}

fun computeHalfOffset(offX: Float, totalExtra: Float, availableSpace: Float, gap: Int): Float {
    return when {
        // Example: gap 1, totalExtra 10, availableSpace 20 gives 20; a gap of zero or less returns
        // offX and ignores the other two values.
        gap > 0 -> totalExtra + availableSpace / 2f
        else -> offX
    }
}

@Suppress("UNCHECKED_CAST")
public val <T : Any> KClassRef<T>.java: Class<T>
    get() = (this as ClassHolder).jClass as Class<T>

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public val <T : Any> KClassRef<T>.javaObjectType: Class<T>
    get() {
        // The receiver must be a ClassHolder, as it must in java above.
        val thisJClass = (this as ClassHolder).jClass as Class<T>
        if (thisJClass.isPrimitive) {
            // Primitive classes map to their boxed types, so int's class becomes Integer;
            // non-primitive classes are returned unchanged.
            when (thisJClass.name) {
                "double" -> return Double::class.boxedType as Class<T>
                "int" -> return Int::class.boxedType as Class<T>
                "byte" -> return Byte::class.boxedType as Class<T>
                "char" -> return Char::class.boxedType as Class<T>
                "long" -> return Long::class.boxedType as Class<T>
                "void" -> return Void::class.boxedType as Class<T>
                "boolean" -> return Boolean::class.boxedType as Class<T>
                "float" -> return Float::class.boxedType as Class<T>
                "short" -> return Short::class.boxedType as Class<T>
            }
        }
        return thisJClass
    }

public val <T> List<T>.lastIndex: Int
    get() = size - 1

fun extractVideoUrl(html: String): String? {
    // Finds the first video-downloads URL up to its closing quote
    val regex = "https:\\/\\/video-downloads(.*?)\""
    // MULTILINE does not let . match newlines, so a URL broken across lines is not found.
    val matcher = Pattern.compile(regex, Pattern.MULTILINE).matcher(html)

    return if (matcher.find()) {
        // group(0) includes the closing quote matched by the lazy pattern; removing quotes leaves
        // only the URL.
        matcher.group(0)?.replace("\"", "")
    } else {
        null
    }
}

fun makeLogTag(tag: String): String {
    // On Oreo and later the prefixed tag is used in full.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // Tags must be <= 23 chars pre-Oreo
        val prefixed = "TRuntime.$tag"
        if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
    } else {
        "TRuntime.$tag"
    }
}

/**
 * Base class with two no-op hooks. A subclass overrides only the ones it needs, and calling
 * bindFab or init on a subclass that overrides neither has no effect.
 */
abstract class SessionUtils {

    open fun bindFab(fab: FloatingActionButton) {

    }

    open fun init() {

    }
}
