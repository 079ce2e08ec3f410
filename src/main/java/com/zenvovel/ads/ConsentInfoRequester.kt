package com.zenvovel.ads

import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.f51
import unnamed.k30
import unnamed.l30

/**
 * Built once and shared by every call that omits params.
 */
private val DEFAULT_PARAMS = l30()

/**
 * Resumes with null when the update succeeds, or with the error when it fails.
 */
internal suspend fun k30.requestConsentInfo(
    activity: Activity,
    params: l30 = DEFAULT_PARAMS,
): f51? = suspendCancellableCoroutine { cont ->
    requestConsentInfoUpdate(
        activity,
        params,
        { cont.resume(null) },
        { cont.resume(it) }
    )
}
