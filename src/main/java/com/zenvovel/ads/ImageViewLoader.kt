/*
 * Suspends while ImageLoader fills the ImageView from the URI, returning its result.
 */
package com.zenvovel.ads

import android.net.Uri
import android.widget.ImageView

suspend fun loadImage(view: ImageView, uri: Uri) : Boolean =
    ImageLoader.loadInto(view, uri)
