/*
 * Delays a callback until every given view has a size, running on the main thread. Each view gets
 * its own child coroutine that either returns at once or suspends until its next pre-draw pass,
 * and the callback runs only after all of them finish.
 */
package com.zenvovel.ads

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal object LayoutWaiter {

    private val scope = MainScope()

    /**
     * With an empty list the callback runs straight away, and cancelling the returned Job before
     * then skips it.
     */
    fun waitFor(views: List<View>, callback: () -> Unit): Job =
        scope.launch {
            views.map { view ->
                launch { awaitLayout(view) }
            }.joinAll()

            callback()
        }

    /* Private helpers */

    private suspend fun awaitLayout(view: View) {
        if (view.height > 0 || view.width > 0) return
        return suspendCancellableCoroutine { c -> OneShotPreDrawListener.add(view, ResumeRunnable(c)) }
    }

    private class ResumeRunnable(
        private val continuation: CancellableContinuation<Unit>
    ) : Runnable {
        override fun run() {
            continuation.resume(Unit)
        }
    }

}
