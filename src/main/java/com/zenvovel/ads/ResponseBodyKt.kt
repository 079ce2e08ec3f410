/*
 * Adds one extension on t15, passing its source() a new ByteCountSink.
 */
package com.zenvovel.ads

import okhttp3.ResponseBody
import okio.blackholeSink

/**
 * Reads the whole body into a byte-counting sink and returns the number of bytes read
 */
fun ResponseBody.readAllCount(): Long {
    return source().readAll(blackholeSink())
}
