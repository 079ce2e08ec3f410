/*
 * Sends ad tracking events at most once per request id and event kind. Each public log method
 * passes track its kind's id set, an optional URL with a request body, and a list of tracking
 * URLs. track records the id under the set's lock, and only on first sight starts background
 * requests on an IO scope: one built request for the single URL, and plain fetches for the list.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.events.models.ClickEvent
import com.zenvovel.ads.events.models.ImpressionEvent
import com.zenvovel.ads.events.models.RevenueEvent
import com.zenvovel.ads.extensions.synchronizedSetOf
import com.zenvovel.ads.models.Extras
import com.zenvovel.ads.rewarded.models.Reward
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.CoroutineContext

internal object EventLogger : CoroutineScope {

    /**
     * Because of the SupervisorJob, a coroutine that fails on a network error does not cancel the
     * scope or the other pending requests.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * One set per event kind, so a request id can be logged once as a click and once as an
     * impression, but a second click for the same id is dropped.
     */
    private val clickIds = synchronizedSetOf<String>()
    private val rewardIds = synchronizedSetOf<String>()
    private val loadFailIds = synchronizedSetOf<String>()
    private val impressionIds = synchronizedSetOf<String>()
    private val revenueIds = synchronizedSetOf<String>()
    private val loadedIds = synchronizedSetOf<String>()

    // region Public methods

    fun logAdFailure(adResult: AdResult, context: Context, extras: Extras? = null) {
        // Failures have no single event URL: failUrl becomes a one-item list, or an empty list
        // when null, and then flushEvents does nothing.
        track(
            ids = loadFailIds,
            context = context,
            requestId = adResult.requestId,
            urls = adResult.failUrl?.let { listOf(it) }.orEmpty(),
            extras = extras
        )
    }

    fun logClick(ad: AdResponse, context: Context, event: ClickEvent? = null, extras: Extras? = null) {
        track(
            ids = clickIds,
            context = context,
            requestId = ad.id,
            url = ad.clickEventUrl,
            urls = ad.clickTrackingUrls,
            body = event?.let(::ClickEventData),
            extras = extras
        )
    }

    fun logReward(ad: AdResponse, context: Context, reward: Reward?, extras: Extras?) {
        track(
            ids = rewardIds,
            context = context,
            requestId = ad.id,
            url = ad.completionEventUrl,
            urls = ad.completionTrackingUrls,
            body = reward?.let(::CompletionEventData),
            extras = extras
        )
    }

    fun logImpression(ad: AdResponse, context: Context, event: ImpressionEvent? = null, extras: Extras? = null) {
        track(
            ids = impressionIds,
            context = context,
            requestId = ad.id,
            url = ad.impressionEventUrl,
            urls = ad.impressionTrackingUrls,
            extras = extras
        )
    }

    fun logRevenue(ad: AdResponse, context: Context, event: RevenueEvent? = null, extras: Extras? = null) {
        track(
            ids = revenueIds,
            context = context,
            requestId = ad.id,
            url = ad.revenueEventUrl,
            body = event?.let(::RevenueEventData),
            extras = extras
        )
    }

    fun logLoad(ad: AdResponse, context: Context, extras: Extras? = null) {
        track(
            ids = loadedIds,
            context = context,
            requestId = ad.id,
            urls = ad.loadTrackingUrls,
            extras = extras
        )
    }

    // endregion

    // region Private methods

    private fun postEvent(context: Context, url: String?, body: EventData?, extras: Extras?) {
        // The empty check runs inside the coroutine, so a null or empty URL still launches a
        // coroutine that ends at once. Otherwise a request is built from context, body and extras
        // and sent with HttpClient.executeWithBody.
        launch {
            if (url.isNullOrEmpty()) return@launch
            // EventRequestFactory's envelope (app, device and network data) is not in this build: the event goes alone,
            // and an event without data goes as an empty object.
            (body ?: JsonObject(emptyMap())).let {
                HttpClient.executeWithBody(url, it)
            }
        }
    }

    private fun flushEvents(urls: List<String>) {
        launch {
            if (urls.isEmpty()) return@launch
            // awaitAll waits for every fetch and rethrows the first failure, which ends only this
            // coroutine under the supervisor.
            HttpClient.getAllAsync(urls).awaitAll()
        }
    }

    private fun track(
        ids: MutableSet<String>,
        context: Context,
        requestId: String,
        url: String? = null,
        urls: List<String>? = null,
        body: EventData? = null,
        extras: Extras? = null
    ) {
        // Holding the set's lock makes the size check, eviction and add one step. add returns
        // false for an id already present, so eventRequest is true only the first time. At 10000
        // ids, one element is removed before adding, so the size stays at 10000; this also happens
        // when the id is a duplicate.
        val eventRequest = synchronized(ids) {
            if (ids.size >= 10000) {
                ids.remove(ids.first())
            }

            ids.add(requestId)
        }

        if (!eventRequest) return

        postEvent(context, url, body, extras)
        // A null list skips flushing. Posting and flushing are separate coroutines, so neither
        // waits for the other.
        urls?.let(::flushEvents)
    }

    // endregion

}
