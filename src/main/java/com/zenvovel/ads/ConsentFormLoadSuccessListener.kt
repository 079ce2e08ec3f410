/*
 * Adapts the form-load success callback to a coroutine by resuming the waiting continuation with a
 * Loaded result that wraps the delivered form.
 */
package com.zenvovel.ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import unnamed.ConsentForm
import unnamed.OnConsentFormLoadSuccessListener

internal class ConsentFormLoadSuccessListener(
    private val continuation: CancellableContinuation<ConsentHelper.ConsentResult>
) : OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        continuation.resume(ConsentHelper.ConsentResult.Loaded(form))
    }
}
