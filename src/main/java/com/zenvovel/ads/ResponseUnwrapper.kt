package com.zenvovel.ads

/**
 * A null result throws IllegalArgumentException. A missing or unsuccessful response throws
 * LoadException.
 */
internal fun <T> ApiResponse<T>?.unwrap(): T = requireNotNull(requireSuccess().result)

internal fun <T> ApiResponse<T>?.requireSuccess(): ApiResponse<T> {
    if (this != null && success) return this
    throw LoadException(this?.error?.description)
}
