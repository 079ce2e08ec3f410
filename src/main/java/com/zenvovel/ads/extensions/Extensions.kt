/*
 * General helpers of the SDK: date arithmetic, URI parsing, empty extras, synchronized sets,
 * parallel mapping and a non-empty check.
 */
package com.zenvovel.ads.extensions

import android.net.Uri
import com.zenvovel.ads.models.Extras
import java.util.Collections
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

operator fun Date.plus(millis: Long): Date = Date(time + millis)

/** This string as a URI, or null when it is blank or cannot be parsed. */
fun String.toUri(): Uri? = takeIf { it.isNotBlank() }?.let { runCatching { Uri.parse(it) }.getOrNull() }

fun emptyExtras(): Extras = Extras()

fun <T> synchronizedSetOf(vararg elements: T): MutableSet<T> =
    Collections.synchronizedSet(linkedSetOf(*elements))

/** Runs [block] on every element at once; the results are awaited by the caller. */
suspend fun <T, R> Iterable<T>.mapAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend (T) -> R,
): List<Deferred<R>> = coroutineScope { map { async(context) { block(it) } } }

/** This string, or an IllegalArgumentException when it is null or empty. */
fun String?.requireNotEmpty(): String = requireNotNull(this?.takeIf { it.isNotEmpty() }) { "Value is empty" }
