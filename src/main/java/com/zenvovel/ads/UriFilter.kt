/*
 * Single-method predicate that decides whether a Uri is accepted, usable as a lambda.
 */
package com.zenvovel.ads

import android.net.Uri

fun interface UriFilter {

    fun accept(uri: Uri): Boolean

}
