/*
 * Contract for anything that can build inspector sections from a context.
 */
package com.zenvovel.ads

import android.content.Context

internal interface SectionProvider {

    /**
     * Builds the sections of this provider.
     */
    fun buildSections(context: Context): List<InspectorSection>
}
