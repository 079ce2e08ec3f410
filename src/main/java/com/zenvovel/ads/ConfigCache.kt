/*
 * Stores an AppConfig in shared preferences with the time it was saved and its TTL, and reads it
 * back while it is still fresh. Read and write failures are logged and returned as null or false
 * rather than thrown.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.nullable

class ConfigCache(private val context: Context) {

    private val preferences by lazy { PreferencesManager.get(context) }

    fun getCachedConfig(expired: Boolean): AppConfig? {
        // Passing true skips the freshness check, so a stale config is still returned.
        if (!expired && isExpired()) return null
        return getConfig().onFailure {
            ZenvovelLog.e("Failed to load config from cache", it)
        }.getOrNull()
    }

    /**
     * With nothing saved, the time reads 0, so the age equals the current epoch millis and the
     * entry counts as expired.
     */
    fun isExpired() = getCacheAge() >= getConfigTtl()

    fun saveConfig(config: AppConfig) = edit {
        putObject(CONFIG, config)
        putLong(CONFIG_TIME, Date().time)
        // A null ttl is stored as 0, which getConfigTtl turns into the two-hour default.
        putLong(CONFIG_TTL, config.ttl ?: 0L)
    }.onFailure {
        ZenvovelLog.e("Failed to save config to cache", it)
    }.isSuccess

    fun getCacheAge() = Date().time - getConfigTime()

    fun getConfigTime() = preferences.getLong(CONFIG_TIME, 0L)

    // A stored config that cannot be decoded is treated as missing
    private fun getConfig() = runCatching {
        val prefs = preferences
        runCatching {
            prefs.getString(CONFIG, null)?.let {
                json.decodeFromString(AppConfig.serializer().nullable, it)
            }
        }.getOrNull()
    }

    fun getConfigTtl(): Long {
        val seconds = preferences.getLong(CONFIG_TTL, 0L)
        if (seconds <= 0L) return DEFAULT_TTL
        // The TTL is stored in seconds, so 3600 becomes 3,600,000 ms, while 172800 (48 h) is
        // capped at 24 h.
        return TimeUnit.SECONDS.toMillis(seconds).coerceAtMost(MAX_TTL)
    }

    private fun edit(block: SharedPreferences.Editor.() -> Unit) = runCatching {
        val editor = preferences.edit()
        editor.block()
        editor.apply()
    }

    companion object {
        private const val CONFIG = "config"
        private const val CONFIG_TIME = "configTime"
        private const val CONFIG_TTL = "configTtl"

        private val DEFAULT_TTL = TimeUnit.HOURS.toMillis(2)
        private val MAX_TTL = TimeUnit.HOURS.toMillis(24)
    }

}
