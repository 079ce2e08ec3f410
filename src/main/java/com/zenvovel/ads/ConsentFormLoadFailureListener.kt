/*
 * Adapts the form-load failure callback to a coroutine by resuming the waiting continuation with a
 * Failure result that carries the reported error.
 */
package com.zenvovel.ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import unnamed.FormError
import unnamed.OnConsentFormLoadFailureListener

internal class ConsentFormLoadFailureListener(
    private val continuation: CancellableContinuation<ConsentHelper.ConsentResult>
) : OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(error: FormError) {
        continuation.resume(ConsentHelper.ConsentResult.Failure(error))
    }
}
