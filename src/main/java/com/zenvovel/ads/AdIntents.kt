/*
 * Builds an explicit intent for an ad activity class, carrying its response and identifier.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Creates an intent for an activity with a [AdResponse].
 */
internal fun createIntent(
    clz: KClass<*>,
    context: Context,
    adResponse: AdResponse,
    identifier: Long,
    extras: Bundle?
) = Intent(context, clz.java).apply {
    // Caller extras are copied first, so the adResponse and identifier written next replace any
    // entries with the same keys.
    extras?.let { putExtras(it) }
    putExtra("adResponse", adResponse)
    putExtra("identifier", identifier)
}
