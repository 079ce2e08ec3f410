/*
 * Uses reflection to ask a rewarded module class whether it can handle an ad response, and to
 * construct it. isSupported calls a static canParse(AdResponse) on the class. createModule wraps
 * instantiateModule so that any failure is logged and returns null.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.rewarded.RewardedModule
import kotlin.reflect.KClass

internal object RewardedModuleLoader {

    fun isSupported(clazz: KClass<out RewardedModule>, response: AdResponse): Boolean {
        return try {
            @Suppress("unchecked_cast")
            val method = clazz.java.getDeclaredMethod("canParse", AdResponse::class.java)
            // Invoking with a null receiver works only for a static method, so a missing or
            // non-static method, or any exception it throws, gives false.
            method.invoke(null, response) as Boolean
        } catch (t: Throwable) {
            false
        }
    }

    fun createModule(
        clazz: KClass<out RewardedModule>,
        context: Context,
        response: AdResponse,
        listener: RewardedModule.Listener
    ): RewardedModule? {
        return try {
            instantiateModule(clazz, context, response, listener)
        } catch (t: Throwable) {
            ZenvovelLog.e("Failed to instantiate rewarded module: ${clazz.simpleName}")
            null
        }
    }

    fun instantiateModule(
        clazz: KClass<out RewardedModule>,
        context: Context,
        response: AdResponse,
        listener: RewardedModule.Listener
    ): RewardedModule {
        // The class needs a public constructor taking exactly Context, AdResponse and Listener, in
        // that order.
        @Suppress("unchecked_cast")
        val ctor = clazz.java.getConstructor(
            Context::class.java,
            AdResponse::class.java,
            RewardedModule.Listener::class.java
        )
        return ctor.newInstance(context, response, listener)
    }
}
