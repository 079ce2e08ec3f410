package com.zenvovel.ads.models

import kotlinx.serialization.Serializable

/** A point on the screen, in pixels. */
@Serializable
data class Point(val x: Float, val y: Float)
