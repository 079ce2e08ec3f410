package com.zenvovel.ads.logging

import com.zenvovel.ads.ZenvovelLog

/** The SDK log with a prefix naming the part that writes, e.g. a mediation adapter. */
class Logger(private val tag: String) {
    fun v(message: String, t: Throwable? = null) = ZenvovelLog.v("[$tag] $message", t)
    fun d(message: String, t: Throwable? = null) = ZenvovelLog.d("[$tag] $message", t)
    fun i(message: String, t: Throwable? = null) = ZenvovelLog.i("[$tag] $message", t)
    fun w(message: String, t: Throwable? = null) = ZenvovelLog.w("[$tag] $message", t)
    fun e(message: String, t: Throwable? = null) = ZenvovelLog.e("[$tag] $message", t)
}
