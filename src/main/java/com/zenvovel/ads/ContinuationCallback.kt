/*
 * Bridges an OkHttp asynchronous Call to a suspending coroutine by resuming the given continuation
 * with the Response or the IOException.
 */
package com.zenvovel.ads

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.closeQuietly

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isCancelled) return
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // If the coroutine is cancelled before the response is delivered, the response is closed.
        continuation.resume(response, onCancellation = { response.closeQuietly() })
    }
}
