/*
 * Suspends until show reports its outcome, which goes straight into the continuation's resumeWith.
 */
package com.zenvovel.ads

import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.f51
import unnamed.h30

internal suspend fun h30.showAd(activity: Activity): f51 = suspendCancellableCoroutine {
    show(activity, it::resumeWith)
}
