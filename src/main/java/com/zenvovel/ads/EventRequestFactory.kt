/*
 * Builds an event request from an event and its extras, then passes it with the context to
 * LocationCollector.collect before returning it.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.models.Extras

internal object EventRequestFactory {

    suspend fun create(context: Context, event: Encodable, extras: Extras) =
        EventRequest(event, extras).also {
            LocationCollector.collect(it, context)
        }

}
