/*
 * Runs a listener once every given view has a nonzero width or height. It suspends one child
 * coroutine per unsized view until ViewCallbacks runs that view's resume runnable.
 */
package com.zenvovel.ads

import android.view.View
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.Preconditions
import unnamed.ViewCallbacks

/**
 * Waits until views without a size have been laid out, then notifies a listener.
 */
internal object ViewWaiter {

    private val scope = Preconditions.createScope()

    fun waitFor(
        views: List<View>,
        listener: () -> Unit
    ) = scope.launch {
        // joinAll waits for every child, so an empty list calls the listener right away.
        views
            .map {
                launch { awaitViewLayout(it) }
            }
            .joinAll()

        listener()
    }

    private suspend fun awaitViewLayout(view: View) {
        // A view counts as laid out if either dimension is positive, so a view of 0 by 50 returns
        // at once.
        if (view.height > 0 || view.width > 0)
            return

        suspendCancellableCoroutine<Unit> {
            ViewCallbacks.add(view, it.asRunnable())
        }
    }

}
