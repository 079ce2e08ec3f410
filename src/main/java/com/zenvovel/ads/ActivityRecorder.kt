/*
 * Sends an activity record to the API on an IO coroutine scope, guarded by a flag. record returns
 * false only when checkSdkReady or state.setOrWarn throws. The request itself runs in the
 * background, so its outcome never affects the return value. If the request fails, the exception
 * handler logs it and resets the flag. recordIfForeground adds a process-foreground check in front
 * of record.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.lifecycle.ProcessLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Class responsible for recording activity session once foregrounded.
 */
internal object ActivityRecorder {

    private val state = ResettableFlag()

    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private val exceptionHandler = ActivityExceptionHandler()

    /**
     * Record activity session.
     */
    fun record(context: Context) = runCatching {
        ZenvovelSdk.checkSdkReady()
        state.setOrWarn()

        // Reaching this point means the request was launched, not that it was delivered.
        scope.launch(exceptionHandler) {
            val request = BaseRequestFactory.create(context)
            val service = ApiServiceProvider.getApiService()
            service.recordActivity(request)
        }
    }.isSuccess

    /**
     * Record activity session if the app is in the foreground.
     */
    fun recordIfForeground(context: Context): Boolean {
        val foregrounded = ProcessLifecycle.isForeground()
        if (!foregrounded) return false
        return record(context)
    }

    private class ActivityExceptionHandler
        : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ZenvovelLog.d("Failed to record activity", exception)
            // Clears the flag so a failed request does not count as recorded and a later record
            // call can set it again.
            state.reset()
        }

    }

}
