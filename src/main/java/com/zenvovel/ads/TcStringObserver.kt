/*
 * Tracks the consent string stored in shared preferences and forwards it to ConsentManager.
 * initialize stores the application context, registers a change listener on the preferences file
 * named by wj4.a, and reads the current value once. After that, each change to the IABTCF_TCString
 * key triggers another read. Any exception during setup makes initialize return false.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.extensions.requireNotEmpty
import unnamed.wj4

/**
 * Observes the IAB TCF TC string stored in the shared preferences.
 */
internal object TcStringObserver {

    private val lock = ResettableFlag()

    private lateinit var context: Context

    fun initialize(context: Context): Boolean {
        return try {
            lock.tryClear()

            // Register listener and read the current value
            this.context = context.applicationContext
            // The context field is assigned first because readTcString passes it to
            // ConsentManager. The listener is kept in a field, as SharedPreferences holds
            // registered listeners only weakly.
            context.getSharedPreferences(wj4.a(context), 0)
                .also { it.registerOnSharedPreferenceChangeListener(tcStringListener) }
                .also { readTcString(it) }

            true
        } catch (t: Throwable) {
            false
        }
    }

    //region Callbacks

    private val tcStringListener =
        SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            onTcStringChanged(prefs, key)
        }

    //endregion

    //region Internal methods

    private fun onTcStringChanged(prefs: SharedPreferences, key: String?) = when (key) {
        CONSENT_KEY -> readTcString(prefs)
        else -> Unit
    }

    private fun readTcString(prefs: SharedPreferences) = runCatching {
        // Exceptions from reading, from requireNotEmpty or from ConsentManager are caught by
        // runCatching and give false, so nothing is forwarded. The listener ignores this result.
        prefs.getString(CONSENT_KEY, null).requireNotEmpty().also {
            ZenvovelLog.d("Detected IAB TC string: $it")
            ConsentManager.setTcString(context, it)
        }
    }.isSuccess

    //endregion

    //region Constants

    private const val CONSENT_KEY = "IABTCF_TCString"

    //endregion

}
