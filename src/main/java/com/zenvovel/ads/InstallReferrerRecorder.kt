/*
 * Sends the app's install referrer to the backend once per install. A boolean preference marks
 * success and is set only after submitReferrer returns without throwing. record hands tryRecord to
 * ZenvovelSdk.wait. tryRecord checks initialization and the flag, then starts the upload on a
 * lazily created scope whose handler logs any failure.
 */
package com.zenvovel.ads

import android.content.Context
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal object InstallReferrerRecorder {

    /* Properties */

    private val exceptionHandler = CoroutineExceptionHandler { _, t ->
        ZenvovelLog.d("Failed to record install referrer", t)
    }

    private val scope by lazy { ObjectsUtil.createScope() }

    /* Methods */

    fun isRecorded(context: Context) =
        PreferencesManager.getPreferences(context).getBoolean("installReferrerRecorded", false)

    private fun launchRecording(context: Context) = scope.launch(exceptionHandler) {
        val request = DataRequestFactory.createDataRequest(context, mobileAds = false)
        // Throws when the referrer is absent, so the handler logs it and the flag stays unset,
        // leaving room for a later attempt.
        requireNotNull(request.app?.installReferrer) { "Install referrer is not available" }

        ApiServiceProvider.getApiService().submitReferrer(request)
        PreferencesManager.getPreferences(context).edit()
            .putBoolean("installReferrerRecorded", true)
            .apply()
    }

    fun record(context: Context) {
      ZenvovelSdk.wait {
        tryRecord(context)
      }
    }

    @ExcludedApi
    fun tryRecord(context: Context) = runCatching {
        ZenvovelSdk.requireInitialized()
        // A recorded flag makes require throw, so runCatching yields false and nothing is
        // launched.
        require(!isRecorded(context))
        launchRecording(context)
    }.isSuccess

}
