/*
 * Opens the bundled MRAID script asset as a stream for the caller to close; IOException if
 * missing.
 */
package com.zenvovel.ads

import android.content.Context
import java.io.IOException
import java.io.InputStream

/**
 * MRAID script loader
 */
internal object MraidScriptLoader {

    @Throws(IOException::class)
    fun openScript(context: Context): InputStream {
        return context.assets.open("zenvovel_mraid.js")
    }

}
