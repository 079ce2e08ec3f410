/*
 * Reflection helpers for BannerModule subclasses: one checks whether a class's canParse method
 * accepts a response, and the others build a module through its (Context, AdResponse, Listener)
 * constructor. Any reflection failure turns into false for the check, or into a logged null when
 * creating a module.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.banner.BannerModule
import kotlin.reflect.KClass
import unnamed.yw

internal fun KClass<out BannerModule>.canHandleResponse(
    response: AdResponse
): Boolean = runCatching {
    // Invoking with a null receiver needs canParse to be static; an instance method, a missing
    // method or a non-Boolean result all end as false.
    java
        .getDeclaredMethod("canParse", AdResponse::class.java)
        .invoke(null, response) as Boolean
}.getOrDefault(false)

internal fun KClass<out BannerModule>.createBannerModule(
    context: Context,
    response: AdResponse,
    listener: BannerModule.Listener
): BannerModule? = runCatching {
    instantiateBannerModule(context, response, listener)
}.onFailure {
    ZenvovelLog.e("Failed to instantiate banner module: ${it.message}")
}.getOrNull()

internal fun KClass<out BannerModule>.instantiateBannerModule(
    context: Context,
    response: AdResponse,
    listener: BannerModule.Listener
): BannerModule =
    java
        .getConstructor(
            Context::class.java,
            AdResponse::class.java,
            BannerModule.Listener::class.java
        )
        .newInstance(context, response, listener)
