/*
 * Base for identifier sources, where identify delegates directly to the subclass's suspending
 * fetchIdentifier.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.identifier.Identifier

internal abstract class IdentifierProvider {

    suspend fun identify(context: Context) = fetchIdentifier(context)

    abstract suspend fun fetchIdentifier(context: Context): Identifier

}
