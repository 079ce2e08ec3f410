/*
 * Keeps a cache of mediation adapters found by class name and a set of names already put through
 * initialization. loadAdapter fills the cache from each class's INSTANCE field. initialize and
 * initializeAsync then run each adapter's own setup under a timeout. initializeAll only loads and
 * caches the adapters listed in the manifest metadata, without initializing them.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.extensions.mapAsync
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.mediation.models.NetworkConfig
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object MediationManager {

    private val initializedAdapters: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    private val adapters = ConcurrentHashMap<String, MediationAdapter>()

    internal suspend fun initialize(context: Context, config: NetworkConfig): Boolean {
        // A name is recorded after any attempt, successful or not, so repeat calls return true
        // here.
        if (config.name in initializedAdapters) return true
        val adapter = loadAdapter(config.name) ?: return false

        val logger = Logger(config.name.substringAfterLast('.'))

        val result = runCatching {
            logger.i("Initializing adapter " +
                    "(version = ${adapter.version}, " +
                    "networkVersion = ${runCatching { adapter.networkVersion }.getOrNull()})")

            val extras = config.extras ?: emptyExtras()

            // An adapter still running after 10 000 ms throws a timeout exception, which
            // runCatching captures, so the call returns false.
            withTimeout(10000L) {
                adapter.initialize(context, extras)
            }
        }

        result.exceptionOrNull()?.let {
            logger.e("Adapter failed to initialize", it)
        }

        result.onSuccess {
            logger.i("Adapter initialized")
        }

        initializedAdapters += config.name

        return result.isSuccess
    }

    internal suspend fun initializeAsync(context: Context, configs: List<NetworkConfig>) =
        configs.mapAsync(Dispatchers.IO) { config -> initialize(context, config) }

    /**
     * The live map is returned, so callers see adapters loaded later.
     */
    internal fun getAdapters(): Map<String, MediationAdapter> = adapters

    internal fun initializeAll(context: Context) {
        val mediation = AppMetaData.getInstance(context).mediationKeys ?: return
        mediation.forEach { loadAdapter(it) }
    }

    /**
     * The return inside the getOrPut lambda leaves the function without caching anything, so an
     * adapter that was not found is looked up again on the next call.
     */
    private fun loadAdapter(name: String): MediationAdapter? = runCatching {
        adapters.getOrPut(name) {
            runCatching {
                val cls = Class.forName(name)
                cls.getField("INSTANCE").get(null)
            }.getOrNull() as? MediationAdapter
                ?: run {
                    ZenvovelLog.w("Adapter not found: $name")
                    return null
                }
        }
    }.getOrNull()

}
