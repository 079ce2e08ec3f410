/*
 * Gives web videos a 10 by 10 ARGB_8888 bitmap as their poster; a new bitmap starts with every
 * pixel zero, so it is fully transparent.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebChromeClient

internal class VideoPosterChromeClient() : WebChromeClient() {

    /* Overrides */

    @SuppressLint("UseKtx")
    override fun getDefaultVideoPoster(): Bitmap? {
        return Bitmap.createBitmap(
            /* width = */ 10,
            /* height = */ 10,
            /* config = */ Bitmap.Config.ARGB_8888)
    }

}
