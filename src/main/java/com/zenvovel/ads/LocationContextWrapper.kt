package com.zenvovel.ads

import android.content.Context
import android.content.ContextWrapper
import android.location.Location

/**
 * Base class for a context wrapper that provides the location of the user.
 */
abstract class LocationContextWrapper(base: Context) : ContextWrapper(base) {

    /**
     * Returns the location of the user, or `null` if none is available.
     */
    abstract suspend fun getLastLocation(): Location?

    /**
     * Returns whether the location should be collected. By default, the returned value is true.
     */
    open fun isEnabled() = true

}
