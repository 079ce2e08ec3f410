/*
 * Decodes an IAB consent string once, on first use, and answers creation-date and purpose queries
 * from that result. The string is split at dots, and its first URL-safe Base64 part picks the
 * decoder by core version. Decoding and version errors are thrown from whichever accessor first
 * reads the decoder.
 */
package com.zenvovel.ads

import android.util.Base64
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.iabtcf.decoder.DecoderOption
import com.zenvovel.iabtcf.exceptions.UnsupportedVersionException
import com.zenvovel.iabtcf.utils.FieldDefs
import java.util.Date
import java.util.EnumSet
import unnamed.ez5
import unnamed.fz5
import unnamed.gz5
import unnamed.tz

internal class IabConsent(val iabString: String) {
    /**
     * Throws IllegalArgumentException when the consent data has no IAB string.
     */
    constructor(consent: ConsentData) : this(requireNotNull(consent.iabString))

    private val decoder by lazy { decoder() }

    val created: Date get() = decoder.c()

    private fun decoder(): ez5 {
        val reservedCoreVersion = 1L
        val nativeString = iabString
        val options = EnumSet.noneOf(DecoderOption::class.java)

        // Trailing empty pieces are dropped, so "abc." yields one part and no segments.
        val parts = nativeString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        val core = tz(Base64.decode(parts[0], Base64.URL_SAFE))

        return when (val version = core.i(FieldDefs.CORE_VERSION).toInt()) {
            reservedCoreVersion.toInt() -> {
                fz5(core)
            }

            2 -> {
                // Every part after the core is decoded into the array in order, e.g. a three-part
                // string gives two segments.
                val segments = if (parts.size > 1) {
                    Array(parts.size - 1) { i ->
                        tz(Base64.decode(parts[i + 1], Base64.URL_SAFE))
                    }
                } else {
                    emptyArray()
                }

                gz5(core, segments).apply {
                    if (!options.contains(DecoderOption.LAZY)) hashCode()
                }
            }

            else -> throw UnsupportedVersionException("Version ${version}is unsupported yet")
        }
    }

    fun hasPurposeConsent(permission: PermissionType): Boolean {
        val consents = decoder.b()
        val code = permission.code
        // Negative codes return false before the bit set is read.
        if (code < 0) return false
        return consents.a.get(code)
    }

    fun hasAllPurposes(vararg purposeTypes: PurposeType): Boolean {
        val purposes = purposeTypes.map { it.code }.toIntArray()
        // An empty call returns true because all holds on no codes, and any negative code makes
        // the result false.
        return decoder.a().let { disclosedPurposes ->
            purposes.all { it >= 0 && disclosedPurposes.a.get(it) }
        }
    }


}
