/*
 * Accepts only URIs with a non-empty scheme that is not in aboutSchemes.
 */
package com.zenvovel.ads

import android.net.Uri

internal object CustomSchemeMatcher : UriIntentResolver() {
    override fun accepts(uri: Uri): Boolean =
        !uri.scheme.isNullOrEmpty() && !aboutSchemes.contains(uri.scheme)
}
