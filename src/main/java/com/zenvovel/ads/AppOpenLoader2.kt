/*
 * Reflection helpers that let the KClass of an AppOpenModule subtype say whether it handles an
 * AdResponse, and build an instance of it. canParse and loadModule absorb reflection failures and
 * return false or null. instantiate lets those failures propagate.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.appopen.AppOpenModule
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

internal fun KClass<out AppOpenModule>.canParse(response: AdResponse) =
    runCatching {
        val method = java.getDeclaredMethod("canParse", AdResponse::class.java)
        // The null receiver means canParse must be static. Any failure to look it up, invoke it or
        // cast its result gives false.
        method.invoke(null, response) as Boolean
    }.getOrDefault(false)

internal fun KClass<out AppOpenModule>.loadModule(
    context: Context,
    response: AdResponse,
    listener: AppOpenModule.Listener,
) = runCatching {
    instantiate(context, response, listener)
}.onFailure {
    ZenvovelLog.e("Failed to instantiate app open module: $simpleName")
}.getOrNull()

@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
)
internal fun KClass<out AppOpenModule>.instantiate(
    context: Context,
    response: AdResponse,
    listener: AppOpenModule.Listener,
): AppOpenModule {
    // getConstructor finds only a public constructor with exactly these three parameter types.
    val constructor = java.getConstructor(
        Context::class.java,
        AdResponse::class.java,
        AppOpenModule.Listener::class.java,
    )
    return constructor.newInstance(context, response, listener)
}
