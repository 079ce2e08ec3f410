/*
 * Gives WebViews a new blank 10x10 ARGB bitmap as the default video poster.
 */
package com.zenvovel.ads

import android.graphics.Bitmap
import android.webkit.WebChromeClient

internal class PosterChromeClient: WebChromeClient() {
    /** @Hide **/
    override fun getDefaultVideoPoster() = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
}
