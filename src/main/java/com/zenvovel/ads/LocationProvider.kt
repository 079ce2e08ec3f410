/*
 * Context-bound base for suspending location sources; subclasses may override isEnabled, which
 * defaults to true.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.ContextWrapper
import android.location.Location

abstract class LocationProvider(base: Context) : ContextWrapper(base) {

    open val isEnabled get() = true

    abstract suspend fun getLocation(): Location

}
