/*
 * Unwraps a Response: a null or failed one throws RequiredValueException with its error
 * description, and getOrThrow also fails on a null result.
 */
package com.zenvovel.ads

internal fun <T : Any> Response<T?>?.getOrThrow() = checkNotNull(checkRequiredValue().result)

internal fun <T : Any?> Response<T?>?.checkRequiredValue(): Response<T?> {
    if (this == null || !success) {
        throw RequiredValueException(this?.error?.description)
    }
    return this
}
