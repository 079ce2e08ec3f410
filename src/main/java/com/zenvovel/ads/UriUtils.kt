/*
 * Uri helpers that edit a copy through a builder block and compare schemes without regard to case.
 */
package com.zenvovel.ads

import android.net.Uri

val aboutSchemes = listOf("about")

/* PUBLIC METHODS */

inline fun Uri.buildUri(e: Uri.Builder.() -> Unit): Uri = buildUpon().apply(e).build()

infix fun Uri.hasScheme(s: String) = scheme.equals(s, ignoreCase = true)
