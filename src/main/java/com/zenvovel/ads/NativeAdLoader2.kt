package com.zenvovel.ads

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A container for loading native ads from Google Ad Manager.
 *
 * @param context The application's [Context].
 * @param adUnitId The ad unit ID to load ads for.
 * @param adRequest The ad request to use for loading.
 * @param nativeAd A callback to receive native ad lifecycle events.
 */
internal class NativeAdLoader2(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
    private val nativeAd: NativeAdListener
) : BaseAdLoader<NativeAd>(context, "native", adUnitId, adRequest) {

    /** The options to use for this ad. */
    var options: NativeAdOptions? = null

    /**
     * Suspends until either the loaded callback or the failed-to-load callback resumes it,
     * yielding Success or Failure.
     */
    override suspend fun load() = suspendCancellableCoroutine<BaseAdLoader.LoadResult<NativeAd>?> { cont ->
        val builder = AdLoader.Builder(context, adUnitId)
            .apply {
                forNativeAd(NativeLoadedListener(cont))
                withAdListener(AdEventListener(cont))
                // Options apply only if set before load() is called.
                options?.also { withNativeAdOptions(it) }
            }

        builder.build().loadAd(adRequest)
    }

    /**
     * Resumes the pending load with the loaded ad.
     */
    inner class NativeLoadedListener(
        private val c: Continuation<BaseAdLoader.LoadResult<NativeAd>?>
    ) : NativeAd.OnNativeAdLoadedListener {

        override fun onNativeAdLoaded(ad: NativeAd) =
            c.resume(BaseAdLoader.LoadResult.Success(ad))
    }

    /**
     * Ends the load on error. Clicks and impressions go to the listener and can arrive after
     * load() has returned.
     */
    inner class AdEventListener(
        private val c: Continuation<BaseAdLoader.LoadResult<NativeAd>?>
    ) : AdListener() {
        override fun onAdClicked() = nativeAd.onClicked()

        override fun onAdFailedToLoad(error: LoadAdError) =
            c.resume(BaseAdLoader.LoadResult.Failure(error))

        override fun onAdImpression() = nativeAd.onImpression()
    }

}
