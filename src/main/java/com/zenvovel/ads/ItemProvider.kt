/*
 * Single-method interface, implementable by a lambda, that builds an InspectorSection list from a
 * Context.
 */
package com.zenvovel.ads

import android.content.Context

internal fun interface ItemProvider {
    fun getItems(context: Context): List<InspectorSection>
}
