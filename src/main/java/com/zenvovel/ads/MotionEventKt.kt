/*
 * Converts a touch event's x and y coordinates into a Point.
 */
package com.zenvovel.ads

import android.view.MotionEvent
import com.zenvovel.ads.models.Point

internal fun MotionEvent.asPoint() = Point(x, y)
