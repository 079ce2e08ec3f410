/*
 * Builds an Intent for the receiver class carrying an ad response and identifier.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

internal fun KClass<*>.createIntent(
    context: Context, response: AdResponse,
    identifier: Long, extras: Bundle?
): Intent =
    Intent(context, java).apply {
        // Added first, so same-named caller keys get overwritten below.
        extras?.let { putExtras(it) }
        putExtra("adResponse", response)
        putExtra("identifier", identifier)
    }
