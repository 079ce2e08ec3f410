/*
 * Checks and creates native ad modules by reflection from their class. A static
 * canParse(AdResponse) decides whether a module fits the response. A public constructor taking
 * Context, AdResponse and NativeModule.Listener then builds it.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.natives.NativeModule
import kotlin.reflect.KClass
import unnamed.hd0

internal object NativeModuleFactory {

    /**
     * Any failure, including a missing, non-static or throwing canParse, yields false.
     */
    fun isModuleParsable(module: KClass<out NativeModule>, adResponse: AdResponse): Boolean =
        runCatching {
            (module.java
                .getDeclaredMethod("canParse", AdResponse::class.java)
                .invoke(null, adResponse) as Boolean)
        }.getOrDefault(false)

    /**
     * Logs and returns null on any reflection or constructor failure instead of throwing.
     */
    fun createNativeModuleOrNull(
        module: KClass<out NativeModule>,
        context: Context,
        adResponse: AdResponse,
        listener: NativeModule.Listener
    ): NativeModule? = runCatching {
        instantiateNativeModule(module, context, adResponse, listener)
    }.onFailure {
        ZenvovelLog.e("Failed to instantiate native module: ${(module as hd0).c()}")
    }.getOrNull()

    /**
     * Throws if the class lacks that exact public constructor or the constructor itself fails.
     */
    fun instantiateNativeModule(
        module: KClass<out NativeModule>,
        context: Context,
        adResponse: AdResponse,
        listener: NativeModule.Listener
    ): NativeModule = module.java
        .getConstructor(
            Context::class.java,
            AdResponse::class.java,
            NativeModule.Listener::class.java
        )
        .newInstance(context, adResponse, listener)
}
