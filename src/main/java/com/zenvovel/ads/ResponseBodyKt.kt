/*
 * Adds one extension on t15, passing its source() a new ByteCountSink.
 */
package com.zenvovel.ads

import unnamed.t15

/**
 * Reads the whole body into a byte-counting sink and returns the number of bytes read
 */
fun t15.readAllCount(): Long {
    return source().yy(ByteCountSink())
}
