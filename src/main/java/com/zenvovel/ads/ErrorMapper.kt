package com.zenvovel.ads

import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException
import java.io.IOException

/**
 * Maps internal throwables (HTTP, network, timeout, etc.) to public [AdError]s.
 */
fun AdError.Companion.toAdError(t: Throwable): AdError = when (t) {
    is HttpException -> AdError.SERVER_ERROR
    is IOException -> AdError.NO_NETWORK
    is IllegalArgumentException -> AdError.INVALID_PARAMS
    is SdkNotInitializedException -> AdError.SDK_NOT_INITIALIZED
    is TimeoutCancellationException -> AdError.TIMEOUT
    else -> AdError.UNSPECIFIED
}
