/*
 * Opens the bundled MRAID script asset, and the caller closes the stream.
 */
package com.zenvovel.ads

import android.content.Context
import java.io.InputStream

object MraidScriptProvider {

    fun openMraidScript(context: Context): InputStream =
        context.assets.open("zenvovel_mraid.js")
}
