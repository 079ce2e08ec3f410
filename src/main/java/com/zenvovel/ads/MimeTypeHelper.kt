/*
 * Looks up a MIME type from a URL's file extension through Android's MimeTypeMap; a null URL gives
 * null.
 */
package com.zenvovel.ads

import android.webkit.MimeTypeMap

internal object MimeTypeHelper {

    fun getMimeType(url: String?) =
        url?.let {
            MimeTypeMap.getFileExtensionFromUrl(url).let {
                if (it != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) else null
            }
        }

    /**
     * A null MIME type compares unequal, so this returns false.
     */
    fun isGifUrl(url: String?) =
        getMimeType(url).equals("image/gif", ignoreCase = true)

}
