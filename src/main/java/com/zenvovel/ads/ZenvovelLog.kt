/*
 * The SDK's log: every message goes to Logcat under one tag. Verbose and debug lines are written
 * only while isVerbose is set.
 */
package com.zenvovel.ads

import android.util.Log

object ZenvovelLog {

    private const val TAG = "Zenvovel"

    @JvmStatic
    var isVerbose = false

    @JvmStatic
    @JvmOverloads
    fun v(message: String, t: Throwable? = null) {
        if (isVerbose) Log.v(TAG, message, t)
    }

    @JvmStatic
    @JvmOverloads
    fun d(message: String, t: Throwable? = null) {
        if (isVerbose) Log.d(TAG, message, t)
    }

    @JvmStatic
    @JvmOverloads
    fun i(message: String, t: Throwable? = null) {
        Log.i(TAG, message, t)
    }

    @JvmStatic
    @JvmOverloads
    fun w(message: String, t: Throwable? = null) {
        Log.w(TAG, message, t)
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: String, t: Throwable? = null) {
        Log.e(TAG, message, t)
    }
}
