/*
 * Copies a motion event's x and y coordinates into a Point model.
 */
package com.zenvovel.ads

import android.view.MotionEvent
import com.zenvovel.ads.models.Point

internal object MotionEventMapper {

    fun toPoint(event: MotionEvent) = Point(
        x = event.x,
        y = event.y,
    )

}
