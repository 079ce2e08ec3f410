/*
 * Unwraps an ApiResponse, throwing LoadException with the error description when the response is
 * null or unsuccessful.
 */
package com.zenvovel.ads

internal fun <T> ApiResponse<T>?.unwrap(): T = requireNotNull(requireSuccess().getResult())

internal fun <T> ApiResponse<T>?.requireSuccess(): ApiResponse<T> {
    if (this != null && getSuccess()) return this
    throw LoadException(this?.getError()?.description)
}
