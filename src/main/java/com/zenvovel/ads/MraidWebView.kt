/*
 * Hosts an MRAID ad inside an HTML web view. Links with the mraid scheme are parsed into a command
 * and its parameters, sent to resize, close, open or orientation handling, and acknowledged back
 * to the page's mraidbridge object. Outgoing state goes the other way through injected JavaScript
 * calls for placement type, readiness, supports, viewability, state and screen metrics. Screen
 * metrics are computed asynchronously once the view and its parent have laid out, stored in
 * screenMetrics and replayed on every size change. Only one metrics wait is kept at a time, in
 * metricsJob.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebViewClient

import com.zenvovel.ads.device.ActivityOrientation
import com.zenvovel.ads.extensions.toUri
import com.zenvovel.ads.html.HtmlWebView

import org.json.JSONObject

import unnamed.CancellableJob
import unnamed.Diagnostics

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class MraidWebView(
    context: Context,
    private val placementType: MraidPlacementType
) : HtmlWebView(context) {

    /**
     * Owns the resized or expanded state; closeAd asks it whether the ad is expanded before
     * deciding how to close.
     */
    private val resizeController by lazy { AdResizer(this) }

    /**
     * Resize commands are honoured only when this is true and the placement is inline; it starts
     * false, so resizing is refused until a caller enables it.
     */
    internal var isResizeAllowed = false

    private var screenMetrics: MraidScreenMetrics? = null
    private var metricsJob: CancellableJob? = null

    internal var isCustomCloseEnabled = false

    override fun createWebViewClient(): WebViewClient =
        MraidWebViewClient()

    /**
     * The resized container is dismissed and the pending metrics wait is cancelled before the page
     * is told it is hidden, and only then is the web view torn down.
     */
    override fun destroy() {
        resizeController.dismissSilently()
        metricsJob?.cancel(null)
        notifyState(MraidState.HIDDEN)
        super.destroy()
    }

    /**
     * An expanded ad is collapsed by the resizer; only an ad in its default state reports a CLOSE
     * event.
     */
    private fun closeAd() {
        when {
            resizeController.isExpanded -> resizeController.close()
            else -> onAdEvent(AdEvent.CLOSE)
        }
    }

    private fun dispatchCommand(command: String, params: Map<String, String?>) {
        logger.d("Received MRAID command: $command")
        params.forEach { (param, value) -> logger.d("- $param: $value") }

        // Unknown commands fall through silently, yet handleMraidUrl still sends
        // nativeCallComplete for them.
        when (command) {
            "resize" -> handleResize(params)
            "close" -> closeAd()
            "open" -> handleOpen(params)
            "setOrientationProperties" -> setOrientationProperties(params)
        }
    }

    private fun handleMraidUrl(uri: Uri) {
        val command = uri.host ?: return
        val params = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            params[name] = uri.getQueryParameters(name).joinToString(",")
        }

        try { dispatchCommand(command, params) }
        catch (t: Throwable) { notifyErrorEvent(command, t.message) }

        notifyCallComplete(command)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun handleOpen(params: Map<String, String?>) {
        params["url"]?.toUri()?.let { handleUrl(it) }
    }

    private fun handleResize(params: Map<String, String?>) {
        when (placementType) {
            MraidPlacementType.INLINE -> when (isResizeAllowed) {
                true -> resizeController.resize(params)
                else -> Diagnostics.report("resize is not allowed for this ad")
            }

            else -> Diagnostics.report("resize is only available for inline placements")
        }
    }

    private fun notifyCallComplete(command: String) {
        // quote wraps the text in double quotes and escapes it, so the command lands in the script
        // as a JavaScript string literal.
        val encodedCommand = JSONObject.quote(command)

        injectJavascript(
            "window.mraidbridge.nativeCallComplete($encodedCommand)"
        )
    }

    private fun notifyErrorEvent(event: String, reason: String?) {
        // A null exception message becomes the fixed text "Unknown error".
        val encodedMessage = JSONObject.quote(reason ?: "Unknown error")
        val encodedEvent = JSONObject.quote(event)

        injectJavascript(
            "window.mraidbridge.notifyErrorEvent($encodedEvent, $encodedMessage)"
        )
    }

    fun notifyPlacementType() {
        injectJavascript("mraidbridge.setPlacementType(${placementType.json})")
    }

    fun notifyReady() {
        injectJavascript("mraidbridge.notifyReadyEvent()")
    }

    fun notifyScreenMetrics() {
        // Nothing is sent until updateScreenMetrics has produced metrics at least once. Each
        // optional rectangle is sent only if present, while the ad rectangle is always sent, both
        // as the current position and as a size change event.
        val metrics = screenMetrics ?: return

        metrics.defaultScreenRect?.let { rect ->
            val value = "${rect.width()},${rect.height()}"
            injectJavascript("mraidbridge.setScreenSize($value)")
        }

        metrics.defaultRootViewRect?.let { rect ->
            val value = "${rect.width()},${rect.height()}"
            injectJavascript("mraidbridge.setMaxSize($value)")
        }

        metrics.defaultContainerRect?.let { rect ->
            val value = "${rect.left},${rect.top},${rect.width()},${rect.height()}"
            injectJavascript("mraidbridge.setDefaultPosition($value)")
        }

        metrics.defaultAdRect.let { rect ->
            val position = "${rect.left},${rect.top},${rect.width()},${rect.height()}"
            injectJavascript("mraidbridge.setCurrentPosition($position)")

            val size = "${rect.width()},${rect.height()}"
            injectJavascript("mraidbridge.notifySizeChangeEvent($size)")
        }
    }

    fun notifyState(state: MraidState) {
        injectJavascript("mraidbridge.setState(${state.jsonValue})")
        // Every state change also triggers a fresh metrics measurement.
        updateScreenMetrics()
    }

    fun notifySupports(
        sms: Boolean,
        telephone: Boolean,
        calendar: Boolean,
        storePicture: Boolean,
        inlineVideo: Boolean
    ) {
        injectJavascript("mraidbridge.setSupports($sms,$telephone,$calendar,$storePicture,$inlineVideo)")
    }

    fun notifyViewability() {
        val isViewable = isVisibleInHierarchy()
        injectJavascript("mraidbridge.setIsViewable($isViewable)")
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isDestroyed()) return
        // Posting defers the viewability check until after the visibility change has been applied;
        // the destroyed check avoids posting work to a torn-down view.
        post { notifyViewability() }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (isDestroyed()) return
        post { notifyViewability() }
    }

    fun updateScreenMetrics() {
        val views = arrayListOf(this, parent as? View)

        // Cancelling the previous wait means only the latest request publishes metrics, even when
        // state changes arrive in quick succession.
        metricsJob?.cancel(null)
        metricsJob = LayoutWaiter.waitFor(views) {
            screenMetrics = ViewBoundsCalculator.calculateBounds(this)
            notifyScreenMetrics()
        }
    }

    private fun setOrientationProperties(params: Map<String, String?>) {
        // Orientation requests apply only to interstitials whose context is an Activity. If
        // allowOrientationChange or forceOrientation is missing, or the mode is unknown,
        // orientation is left untouched.
        if (placementType != MraidPlacementType.INTERSTITIAL) return

        (context as? Activity)?.let { activity ->
            val allowChange = params["allowOrientationChange"]?.toBoolean() ?: return
            val forceOrientation = params["forceOrientation"] ?: return

            // Mode none with allowOrientationChange true leaves nothing to enforce, so no request
            // is made; with false, the orientation of the none mode is still requested.
            OrientationMode.fromValue(forceOrientation)?.let { orientation ->
                if (orientation == OrientationMode.NONE && allowChange) return

                ActivityOrientation.request(activity, orientation.orientation)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resends the last computed metrics at once; fresh values come only from
        // updateScreenMetrics.
        notifyScreenMetrics()
    }

    override fun handleUrl(uri: Uri) {
        when {
            // Only mraid-scheme links are intercepted; all others go to the HTML web view's
            // default handling.
            uri.hasScheme("mraid") -> handleMraidUrl(uri)
            else -> super.handleUrl(uri)
        }
    }

}
