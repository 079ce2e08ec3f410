/*
 * A FrameLayout that inflates the binder's layout once as mainView and fills its optional asset
 * views from a NativeAd in render. An asset with no value hides its view. Media, AdChoices,
 * options and rating are each placed as a single child that fills its container. Each render first
 * calls recycle, which cancels pending image loads, clears click listeners, drops the impression
 * tracker and undoes any wrapper. A wrapper added with wrapView therefore lasts only until the
 * next render or recycle, so it must be applied after rendering.
 */
package com.zenvovel.ads.natives

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.isVisible
import com.zenvovel.ads.ImpressionTracker
import com.zenvovel.ads.extensions.removeFromParent
import com.zenvovel.ads.loadImage
import com.zenvovel.ads.visibility.models.ImpressionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Represents a view for a native ad.
 *
 * The layout given by the binder is inflated on construction, and the asset views are looked up
 * in it by the IDs of the binder.
 */
@SuppressLint("ViewConstructor")
@Keep
class NativeAdView internal constructor(
    context: Context,
    private val binder: NativeAdViewBinder,
) : FrameLayout(context), ImpressionHandler {

    /**
     * Callback for module code; onImpression forwards each impression the tracker reports to it.
     */
    interface AdImpressionListener {
        fun onAdImpression()
    }

    val adChoicesContentView: ViewGroup? by lazy {
        binder.adChoicesContentViewId?.let { mainView.findViewById(it) }
    }

    val advertiserTextView: TextView? by lazy {
        binder.advertiserTextViewId?.let { mainView.findViewById(it) }
    }

    val bodyTextView: TextView? by lazy {
        binder.bodyTextViewId?.let { mainView.findViewById(it) }
    }

    val callToActionButton: Button? by lazy {
        binder.callToActionButtonId?.let { mainView.findViewById(it) }
    }

    val headlineTextView: TextView? by lazy {
        binder.headlineTextViewId?.let { mainView.findViewById(it) }
    }

    val iconImageView: ImageView? by lazy {
        binder.iconImageViewId?.let { mainView.findViewById(it) }
    }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * The layout is inflated with attachToRoot false so its XML layout params are resolved against
     * this view, then added explicitly as the only child.
     */
    val mainView: View =
        layoutInflater.inflate(binder.layoutId, this, false).also { addView(it) }

    val mediaContentView: ViewGroup? by lazy {
        binder.mediaContentViewId?.let { mainView.findViewById(it) }
    }

    val optionsContentView: ViewGroup? by lazy {
        binder.optionsContentViewId?.let { mainView.findViewById(it) }
    }

    val priceTextView: TextView? by lazy {
        binder.priceTextViewId?.let { mainView.findViewById(it) }
    }

    val ratingContentView: ViewGroup? by lazy {
        binder.ratingContentViewId?.let { mainView.findViewById(it) }
    }

    val storeTextView: TextView? by lazy {
        binder.storeTextViewId?.let { mainView.findViewById(it) }
    }

    /**
     * Thresholds read by the impression tracker: no pixel minimum, at least 50 percent visible,
     * for 1000 units of the tracker's timing.
     */
    override val impressionMinVisiblePx: Nothing? = null
    override val impressionMinPercentageViewed = 50
    override val impressionMinTimeViewed = 1000
    override var isImpressionDelivered = false

    /**
     * Applied only to the fallback ImageView built from the ad's first image, not to the icon or a
     * media content view.
     */
    var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE

    private val coroutineScope: CoroutineScope by lazy {
        MainScope()
    }

    internal var listener: AdImpressionListener? = null

    private var visibilityTracker: ImpressionTracker? = null

    /** Collection of all views which should be clickable. */
    val clickableViews: List<View>
        get() = listOfNotNull(
            advertiserTextView,
            bodyTextView,
            callToActionButton,
            headlineTextView,
            iconImageView
        )

    /**
     * setView removes old children before adding, so the first child is the media view installed
     * by the last render.
     */
    val mediaView: View? get() = mediaContentView?.getChildAt(0)

    /**
     * The media content's own view wins; otherwise the first image is shown; with neither, null
     * makes setView hide the container.
     */
    private fun buildMediaView(ad: NativeAd): View? {
        val view = ad.mediaContent?.view
        if (view != null) return view

        val img = ad.images.firstOrNull() ?: return null
        return ImageView(context).also { view ->
            view.scaleType = imageScaleType
            view.setImage(img)
        }
    }

    private fun buildRatingView(value: Double?): RatingBar? {
        if (value == null) return null
        // RatingBar snaps to stepSize: a rating of 4.3 becomes progress round(4.3 × 4) = 17 of 20,
        // shown as 4.25 stars; indicator mode blocks user input.
        return RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
            numStars = 5
            stepSize = 0.25f
            rating = value.toFloat()
            setIsIndicator(true)
        }
    }

    private fun loadImageAsync(view: ImageView, uri: Uri): Job {
        // Launched in the main scope so recycle can cancel it through cancelChildren before the
        // view shows another ad.
        return coroutineScope.launch {
            view.loadImage(uri)
        }
    }

    private fun ImageView.setImage(image: NativeAd.Image?) {
        if (image == null) {
            isVisible = false
            return
        }

        // A ready drawable is used directly; a URI is loaded asynchronously, so the image may
        // appear after render returns.
        val drawable = image.drawable
        if (drawable != null) {
            setImageDrawable(drawable)
        } else {
            val uri = image.uri
            if (uri != null) loadImageAsync(this, uri)
        }

        isVisible = true
    }

    private fun ViewGroup.setView(block: () -> View?) {
        // Old content is cleared first, so a null result leaves the container empty and hidden,
        // not showing the previous ad.
        removeAllViews()

        val view = block()
        if (view == null) {
            isVisible = false
            return
        }

        addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        isVisible = true
    }

    private fun startVisibilityTracker() {
        // The guard blocks a second tracker on the same view; render's recycle clears it first, so
        // each render gets a fresh tracker.
        if (visibilityTracker != null) return

        visibilityTracker = ImpressionTracker(context).also { it.trackView(mainView, this) }
    }

    /** Stops tracking the visibility of this view. */
    private fun stopVisibilityTracker() {
        visibilityTracker?.release()
        visibilityTracker = null
    }

    /** Unwraps the native view from any wrapper. */
    private fun unwrapView() {
        // Already a direct child means no wrapper to undo; otherwise the wrapper is dropped and
        // mainView moved back under this view.
        if (mainView.parent == this) return

        // Unwrap view
        removeAllViews()
        mainView.removeFromParent()
        addView(mainView)
    }

    /** Updates the text of a given text view, hiding it when there is no text. */
    private fun TextView.update(text: String?) {
        if (text.isNullOrBlank()) {
            isVisible = false
            return
        }

        this.text = text
        isVisible = true
    }

    override fun onImpression(view: View) {
        listener?.onAdImpression()
    }

    /** Cleans up the ad view. */
    fun recycle() {
        // cancelChildren, unlike cancel, leaves the scope usable for loads started by later
        // renders.
        coroutineScope.coroutineContext.cancelChildren()
        clickableViews.forEach { it.setOnClickListener(null) }
        setOnClickListener(null)
        stopVisibilityTracker()
        // Lets the next rendered ad have its impression counted again.
        isImpressionDelivered = false
        unwrapView()
    }

    /** Renders the ad into the view. */
    internal fun render(ad: NativeAd) {
        // Starting from recycle removes the previous ad's listeners, loads, tracker and any
        // wrapper.
        recycle()
        ad.adView = this

        // Headline (always present)
        requireNotNull(headlineTextView).apply {
            isVisible = true
            text = ad.headline
        }

        // Unlike these optional fields, the headline is shown even when blank, and requireNotNull
        // throws if the binder gives no headline view.
        advertiserTextView?.update(ad.advertiser)
        bodyTextView?.update(ad.body)
        callToActionButton?.update(ad.callToAction)
        iconImageView?.setImage(ad.icon)
        priceTextView?.update(ad.price)
        storeTextView?.update(ad.store)
        adChoicesContentView?.setView { ad.adChoicesView }
        mediaContentView?.setView { buildMediaView(ad) }
        optionsContentView?.setView { ad.optionsView }
        ratingContentView?.setView { buildRatingView(ad.rating) }

        // Only the container click is set here; recycle has already cleared any earlier one, so a
        // non-clickable ad gets no listener.
        if (ad.isContainerClickable)
            setOnClickListener { ad.performClick() }

        // Starts tracking the visibility of this view
        startVisibilityTracker()
    }

    /** Wraps the native view with a custom wrapper. */
    fun wrapView(wrapper: ViewGroup) {
        // Remove the current content
        removeAllViews()

        // Reset the parent
        mainView.removeFromParent()

        // Wrap view
        wrapper.addView(mainView)
        // The wrapper, now holding mainView, fills this view; unwrapView reverses this on the next
        // recycle.
        addView(
            wrapper,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

}
