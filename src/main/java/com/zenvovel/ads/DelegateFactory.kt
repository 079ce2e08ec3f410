/*
 * Wraps the curried getter and setter in a SafeDelegate.
 */
package com.zenvovel.ads

internal fun <T, U> create(
    getter: (T) -> () -> U,
    setter: (T) -> (U) -> Unit
) = SafeDelegate(getter, setter)
