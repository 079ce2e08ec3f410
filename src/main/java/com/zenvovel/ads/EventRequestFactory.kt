/*
 * Builds an event request from an event and its extras, then passes it with the context to
 * LocationCollector.collect before returning it.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.models.Extras

object EventRequestFactory {

    internal suspend fun create(context: Context, event: EventData?, extras: Extras?) =
        EventRequest(event, extras).also {
            collect(it, context)
        }

}
