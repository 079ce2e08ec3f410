/*
 * Builds an HTTP logger that writes full request and response bodies to the verbose Zenvovel log.
 */
package com.zenvovel.ads

import okhttp3.logging.HttpLoggingInterceptor
import unnamed.HttpLoggerBuilder

internal val HttpLog = HttpLoggerBuilder { log(it) }.apply {
    level = HttpLoggingInterceptor.Level.BODY
}

private fun log(message: String) {
    ZenvovelLog.v(message)
}
