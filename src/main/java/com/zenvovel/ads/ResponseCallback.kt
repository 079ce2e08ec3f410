/*
 * Bridges a call's outcome to a suspended continuation. A failure resumes it with the exception
 * unless it is already cancelled. A response goes to w together with a lambda that closes it
 * quietly.
 */
package com.zenvovel.ads

import java.io.IOException
import kotlin.coroutines.resumeWithException
import okhttp3.internal.Util
import unnamed.o15
import unnamed.s50
import unnamed.s60
import unnamed.y50

/**
 * Resumes the given continuation with the outcome of an HTTP call.
 */
private class ResponseCallback(
    private val call: s60
) : y50 {

    override fun onFailure(call: s50, e: IOException) {
        if (this.call.isCancelled()) return
        this.call.resumeWithException(e)
    }

    override fun onResponse(call: s50, response: o15) {
        this.call.w({ Util.closeQuietly(response) }, response)
    }
}
