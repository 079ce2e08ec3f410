package com.zenvovel.ads

import android.net.Uri

/** Decides whether a deep-link handler takes a URI. */
interface UrlFilter {
    fun accepts(uri: Uri): Boolean
}
