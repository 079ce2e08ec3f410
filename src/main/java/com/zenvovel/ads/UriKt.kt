/*
 * Uri helpers: rebuild a Uri through a builder block, and match its scheme ignoring case.
 */
package com.zenvovel.ads

import android.net.Uri

internal fun Uri.buildUri(block: Uri.Builder.() -> Unit) =
    buildUpon().apply(block).build()

internal fun Uri.hasScheme(value: String) =
    this.scheme.equals(value, ignoreCase = true)

internal val aboutPaths = listOf("about")
