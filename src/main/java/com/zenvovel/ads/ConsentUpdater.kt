/*
 * Suspends until a UMP consent-information update finishes and turns its two callbacks into one
 * return value: null on success, or the FormError on failure. Callers may omit the parameters to
 * use a default request built once for the whole file.
 */
package com.zenvovel.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private val defaultParams = ConsentRequestParameters.Builder().build()

internal suspend fun ConsentInformation.requestConsentInfo(
    activity: Activity,
    params: ConsentRequestParameters = defaultParams
): FormError? = suspendCancellableCoroutine { cont ->
    val onConsentInfoUpdateFailure = object : ConsentInformation.OnConsentInfoUpdateFailureListener {
        override fun onConsentInfoUpdateFailure(formError: FormError) {
            cont.resume(formError)
        }
    }

    val onConsentInfoUpdateSuccess = object : ConsentInformation.OnConsentInfoUpdateSuccessListener {
        override fun onConsentInfoUpdateSuccess() {
            cont.resume(null)
        }
    }

    // Cancelling the coroutine does not withdraw this request, and a callback that arrives later
    // is ignored.
    requestConsentInfoUpdate(
        activity,
        params,
        onConsentInfoUpdateSuccess,
        onConsentInfoUpdateFailure
    )
}
