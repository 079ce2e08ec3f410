/*
 * Checks and builds ad renderers by reflection from their class. A static canRender(AdResponse)
 * decides whether a renderer supports a response, and a public (AdRendererView, AdResponse)
 * constructor builds it. The first two methods turn every reflective failure into false or null.
 */
package com.zenvovel.ads

import com.zenvovel.ads.renderers.AdRendererView
import kotlin.reflect.KClass
import unnamed.hd0

internal object RendererModuleLoader {

    /**
     * invoke with a null receiver needs canRender to be static, so a missing, non-static or
     * throwing method yields false.
     */
    fun isRendererSupported(module: KClass<out AdRenderer<*>>, adResponse: AdResponse): Boolean =
        runCatching {
            (module.java
                .getDeclaredMethod("canRender", AdResponse::class.java)
                .invoke(null, adResponse) as Boolean)
        }.getOrDefault(false)

    /**
     * Logs and returns null instead of rethrowing when instantiation fails.
     */
    fun createRendererOrNull(
        module: KClass<out AdRenderer<*>>,
        ownerView: AdRendererView,
        adResponse: AdResponse
    ): AdRenderer<*>? =
        runCatching { instantiateRenderer(module, ownerView, adResponse) }
            .onFailure {
                ZenvovelLog.e("Failed to instantiate ad renderer module: ${(module as hd0).c()}")
            }
            .getOrNull()

    /**
     * Throws if the class lacks exactly this public constructor or the constructor fails.
     */
    fun instantiateRenderer(
        module: KClass<out AdRenderer<*>>,
        ownerView: AdRendererView,
        adResponse: AdResponse
    ): AdRenderer<*> =
        module.java
            .getConstructor(AdRendererView::class.java, AdResponse::class.java)
            .newInstance(ownerView, adResponse) as AdRenderer<*>
}
