/*
 * Reader extension that feeds each line to a callback and releases the reader when done.
 */
package com.zenvovel.ads

import java.io.IOException
import java.io.Reader

/** Runs [block] for each line of this reader, ignoring IO failures, and closes it afterwards. */
fun Reader.copyStream(block: (String) -> Unit) {
    try {
        // Exceptions from block other than IOException still propagate, after the finally close
        // has run.
        forEachLine(block)
    } catch (e: IOException) {
        // IO failures are ignored
    } finally {
        close()
    }
}
