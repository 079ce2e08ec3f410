/*
 * Suspends while showing xk0 on an activity, resuming with the v02 its callback passes.
 */
package com.zenvovel.ads

import android.app.Activity
import com.google.android.gms.internal.consent_sdk.zzbe
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.v02
import unnamed.xk0
import kotlin.coroutines.resume

suspend fun xk0.show(activity: Activity) =
    suspendCancellableCoroutine<v02?> { c ->
        (this as zzbe).a(activity) {
            c.resume(it)
        }
    }
