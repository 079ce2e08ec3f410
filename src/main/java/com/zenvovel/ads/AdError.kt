/*
 * The reasons an ad can fail to load or show, each with a short message. Listeners receive one of
 * these; AdErrorMapping turns a thrown failure into one.
 */
package com.zenvovel.ads

import androidx.annotation.Keep

@Keep
enum class AdError(val message: String) {
    ADAPTER_MISSING("The mediation adapter for this ad is not available"),
    INVALID_PARAMS("The request parameters are invalid"),
    NO_FILL("No ad is available for this request"),
    NO_NETWORK("The device has no network connection"),
    RENDER_ERROR("The ad could not be rendered"),
    RENDER_PROCESS_GONE("The ad's render process has gone"),
    SDK_NOT_INITIALIZED("The SDK is not initialized"),
    SERVER_ERROR("The ad server answered with an error"),
    TIMEOUT("The request timed out"),
    UNSPECIFIED("An unspecified error occurred");

    companion object
}
