/*
 * Guesses a MIME type from a URL's file extension and uses it to tell whether the URL points to a
 * GIF.
 */
package com.zenvovel.ads

import android.webkit.MimeTypeMap

internal object MimeTypeUtils {

    fun getMimeType(url: String?): String? {
        if (url == null) return null
        val ext = MimeTypeMap.getFileExtensionFromUrl(url) ?: return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    /**
     * A null or unrecognised type never matches, so it yields false.
     */
    fun isGif(url: String?): Boolean =
        "image/gif".equals(getMimeType(url), ignoreCase = true)

}
