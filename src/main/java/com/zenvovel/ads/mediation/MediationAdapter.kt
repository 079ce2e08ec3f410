/*
 * A mediation adapter: another ad network's SDK wrapped for this SDK. MediationManager loads it by
 * class name (a Kotlin object) and initializes it; requests carry its bid token.
 */
package com.zenvovel.ads.mediation

import android.content.Context
import com.zenvovel.ads.models.Extras

interface MediationAdapter {
    val id: String
    val version: String
    val networkVersion: String?
    val isInitialized: Boolean

    suspend fun initialize(context: Context, extras: Extras)

    suspend fun getBidToken(context: Context): String?
}
