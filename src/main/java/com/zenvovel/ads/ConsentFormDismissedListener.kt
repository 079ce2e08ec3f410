/*
 * Resumes the waiting coroutine with true when the form is dismissed without an error, and with
 * false when an error is reported.
 */
package com.zenvovel.ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import unnamed.FormError
import unnamed.OnConsentFormDismissedListener

internal class ConsentFormDismissedListener(
    private val continuation: CancellableContinuation<Boolean>
) : OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        continuation.resume(error == null)
    }
}
