/*
 * Keeps the user's consent and answers whether the SDK may collect personal data. The consent is
 * the IAB TCF string that the app's consent platform (CMP) writes to the default shared
 * preferences (IABTCF_TCString, with IABTCF_PurposeConsents): purpose 1 (store and access
 * information on a device) must be granted. Without a consent nothing personal is collected.
 */
package com.zenvovel.ads.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.consent.models.ConsentSource
import java.util.Date

object ConsentManager {

    private const val TC_STRING = "IABTCF_TCString"
    private const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
    private const val GDPR_APPLIES = "IABTCF_gdprApplies"

    @Volatile
    private var consent: ConsentData? = null

    @Suppress("DEPRECATION")
    private fun cmpPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * The consent last set or found in the CMP's preferences, or null when there is none. A held
     * consent whose string or grant the CMP has since changed, as on a withdrawal, is replaced.
     */
    @JvmStatic
    fun get(context: Context): ConsentData? {
        val stored = readFromCmp(context) ?: return consent
        val held = consent
        if (held != null && held.value == stored.value && held.isGranted == stored.isGranted) return held
        consent = stored
        return stored
    }

    @JvmStatic
    fun setTcString(context: Context, tcString: String) {
        consent = ConsentData(
            date = Date(),
            isGranted = hasStorageConsent(cmpPrefs(context)),
            value = tcString,
            source = ConsentSource.IAB,
        )
    }

    /** Personal data may be collected when GDPR does not apply or the consent grants it. */
    @JvmStatic
    fun canCollectData(context: Context): Boolean {
        val prefs = cmpPrefs(context)
        if (runCatching { prefs.getInt(GDPR_APPLIES, -1) }.getOrDefault(-1) == 0) return true
        return get(context)?.isGranted == true
    }

    @JvmStatic
    fun canCollectLocation(context: Context): Boolean = canCollectData(context)

    /** Picks up a consent the app's CMP has stored, if the SDK has none yet. */
    @JvmStatic
    fun requestIfRequired(activity: Activity) {
        if (consent != null) return
        readFromCmp(activity)?.let { consent = it }
            ?: ZenvovelLog.d("No IAB consent string has been stored by a consent platform")
    }

    private fun readFromCmp(context: Context): ConsentData? {
        val prefs = cmpPrefs(context)
        val tc = prefs.getString(TC_STRING, null)?.takeIf { it.isNotEmpty() } ?: return null
        return ConsentData(isGranted = hasStorageConsent(prefs), value = tc, source = ConsentSource.IAB)
    }

    private fun hasStorageConsent(prefs: SharedPreferences) =
        prefs.getString(PURPOSE_CONSENTS, null)?.firstOrNull() == '1'
}
