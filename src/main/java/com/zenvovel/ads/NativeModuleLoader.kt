/*
 * Finds and builds NativeModule subclasses by reflection: canParseResponse asks a class's static
 * canParse(AdResponse) whether it handles a response, and createNativeModuleSafely builds an
 * instance through its three-argument constructor, logging and returning null on failure.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.natives.NativeModule
import kotlin.reflect.KClass

internal fun KClass<out NativeModule>.canParseResponse(response: AdResponse): Boolean {
    return try {
        // invoke with a null receiver only suits a static method; a missing method, a non-Boolean
        // result or a thrown exception all give false.
        java.getDeclaredMethod("canParse", AdResponse::class.java).invoke(null, response) as Boolean
    } catch (e: Throwable) {
        false
    }
}

internal fun KClass<out NativeModule>.createNativeModuleSafely(
    context: Context,
    response: AdResponse,
    listener: NativeModule.Listener
): NativeModule? {
    return try {
        createNativeModule(context, response, listener)
    } catch (e: Throwable) {
        ZenvovelLog.e("Failed to instantiate native module: ${simpleName}")
        null
    }
}

/**
 * Throws if the class has no public constructor taking exactly these three types, or if that
 * constructor throws.
 */
internal fun KClass<out NativeModule>.createNativeModule(
    context: Context,
    response: AdResponse,
    listener: NativeModule.Listener
): NativeModule = java.getConstructor(
    Context::class.java,
    AdResponse::class.java,
    NativeModule.Listener::class.java
).newInstance(context, response, listener)
