/*
 * Translates a thrown exception into an AdError category, with UNSPECIFIED for any type not
 * matched below.
 */
package com.zenvovel.ads

import kotlinx.coroutines.TimeoutCancellationException

import retrofit2.HttpException

internal fun AdError.Companion.toAdError(t: Throwable): AdError = when (t) {
    is HttpException -> AdError.SERVER_ERROR
    is IllegalArgumentException -> AdError.INVALID_PARAMS
    is SdkNotInitializedException -> AdError.SDK_NOT_INITIALIZED
    is TimeoutCancellationException -> AdError.TIMEOUT
    else -> AdError.UNSPECIFIED
}
