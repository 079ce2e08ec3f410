/*
 * Loads app open ad modules by reflection from a given class: canParseResponse calls its static
 * canParse(AdResponse), and createModuleSafely builds an instance through instantiateModule,
 * turning any failure into false or null.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.appopen.AppOpenModule
import kotlin.reflect.KClass

/**
 * Checks whether the provided SDK implementation can parse the given response.
 */
fun canParseResponse(moduleSource: KClass<*>, response: AdResponse): Boolean {
    // Any failure yields false, such as a missing or non-static method or a non-Boolean result.
    return kotlin.runCatching {
        moduleSource.java
            .getDeclaredMethod("canParse", AdResponse::class.java)
            .invoke(null, response) as Boolean
    }.getOrDefault(false)
}

/**
 * Safely attempts to instantiate an [AppOpenModule].
 *
 * Any error thrown during instantiation is logged and null is returned instead.
 *
 * @return The instantiated [AppOpenModule] or null if instantiation failed.
 */
fun createModuleSafely(
    moduleSource: KClass<*>,
    context: Context,
    response: AdResponse,
    listener: AppOpenModule.Listener
): AppOpenModule? {
    val result = kotlin.runCatching {
        instantiateModule(moduleSource, context, response, listener)
    }

    // Only the class simple name is logged, not the caught exception.
    if (result.isFailure) {
        ZenvovelLog.e("Failed to instantiate app open module: ${moduleSource.simpleName}")
    }

    return result.getOrNull()
}

/**
 * Instantiates an [AppOpenModule] implementation via reflection.
 */
fun instantiateModule(
    moduleSource: KClass<*>,
    context: Context,
    response: AdResponse,
    listener: AppOpenModule.Listener
): AppOpenModule {
    // The class needs a public constructor taking exactly Context, AdResponse and Listener in that
    // order; a missing constructor or failed cast throws to the caller.
    return moduleSource
        .java
        .getConstructor(
            Context::class.java,
            AdResponse::class.java,
            AppOpenModule.Listener::class.java
        )
        .newInstance(
            context,
            response,
            listener
        ) as AppOpenModule
}
