/*
 * Chooses which native module class handles an ad response. Candidate classes are looked up by
 * name, and names that fail to load are dropped.
 */
package com.zenvovel.ads.natives

import android.content.Context
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.canParseResponse
import com.zenvovel.ads.createNativeModuleSafely
import kotlin.reflect.KClass

internal object NativeModuleFactory {

    @Suppress("UNCHECKED_CAST") // by name: the module classes are not in this build, so none is found
    private val loaderTypes = sequenceOf(
        "com.zenvovel.ads.NativeAdModule",
        "com.zenvovel.ads.GoogleNative",
        "com.zenvovel.ads.NetworkNativeModule"
    ).mapNotNull { runCatching { Class.forName(it).kotlin as KClass<out NativeModule> }.getOrNull() }

    /**
     * loaderTypes is a lazy sequence, so each call looks up the classes again, and only the first
     * class whose canParseResponse accepts the response is built.
     */
    fun resolveModule(
        context: Context,
        response: AdResponse,
        listener: NativeModule.Listener
    ): NativeModule? = loaderTypes
        .filter { it.canParseResponse(response) }
        .map { it.createNativeModuleSafely(context, response, listener) }
        .firstOrNull()

}
