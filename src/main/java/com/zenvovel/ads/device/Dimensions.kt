package com.zenvovel.ads.device

import kotlinx.serialization.Serializable

/** A width and height in pixels. */
@Serializable
data class Dimensions(val width: Int, val height: Int) {
    val shortestWidth: Int get() = minOf(width, height)
}
