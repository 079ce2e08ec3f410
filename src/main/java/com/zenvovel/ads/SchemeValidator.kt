/*
 * Accepts a URI only when its scheme is non-empty and not in aboutSchemes.
 */
package com.zenvovel.ads

import android.net.Uri

internal object SchemeValidator : UrlIntentResolver() {
    override fun accept(uri: Uri) =
        !uri.scheme.isNullOrEmpty() && !aboutSchemes.contains(uri.scheme)
}
