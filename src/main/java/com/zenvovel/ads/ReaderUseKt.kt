/*
 * Passes each line to action, ignores any IOException, and always closes the reader.
 */
package com.zenvovel.ads

import java.io.IOException
import java.io.Reader

internal fun Reader.use(action: (String) -> Unit) {
    try {
        forEachLine(action)
    } catch (e: IOException) {
        // ignore
    } finally {
        close()
    }
}
