/*
 * Subclasses map a URI to an Intent; handleUri is true only when an intent was built and the
 * startActivity extension returned true, so a null intent counts as unhandled.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvovel.ads.extensions.startActivity
import java.net.URISyntaxException

abstract class DeepLinkHandler : UrlFilter {

    @Throws(URISyntaxException::class)
    abstract fun buildIntent(context: Context, uri: Uri): Intent?

    @Throws(URISyntaxException::class)
    open fun handleUri(context: Context, uri: Uri) =
        buildIntent(context, uri)?.startActivity(context) == true

}
