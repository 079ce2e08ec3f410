/*
 * Bridges OkHttp calls to coroutines: await enqueues the call and suspends, and cancelling the
 * coroutine also cancels the call.
 */
package com.zenvovel.ads

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Response

internal suspend fun Call.await() = suspendCancellableCoroutine<Response> { continuation ->
    enqueue(ContinuationCallback(continuation))
    continuation.invokeOnCancellation { cancelQuietly() }
}

/**
 * Any exception thrown by cancel is swallowed; the result reports whether cancel returned
 * normally.
 */
internal fun Call.cancelQuietly() = runCatching {
    cancel()
}.isSuccess
