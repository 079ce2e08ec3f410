/*
 * Picks the renderer for an ad response by trying HtmlAdRenderer, NativeAdRenderer and
 * ImageAdRenderer in that order. Each class is checked through RendererModuleLoader for support
 * before the loader is asked to create it.
 */
package com.zenvovel.ads

import com.zenvovel.ads.renderers.AdRendererView
import kotlin.reflect.KClass

internal object AdRendererResolver {

    private val rendererClasses = sequenceOf(
        HtmlAdRenderer::class,
        NativeAdRenderer::class,
        ImageAdRenderer::class
    )

    /**
     * Because the sequence is lazy, creation stops at the first non-null renderer. The result is
     * null when no class both supports the response and yields one.
     */
    fun resolve(
        view: AdRendererView,
        response: AdResponse
    ): AdRenderer<*>? = rendererClasses
        .filter { canRender(response, it) }
        .mapNotNull { createRenderer(view, response, it) }
        .firstOrNull()

    private fun canRender(
        response: AdResponse,
        rendererClass: KClass<*>
    ): Boolean = RendererModuleLoader.isRendererSupported(
        rendererClass = rendererClass,
        response = response
    )

    private fun createRenderer(
        view: AdRendererView,
        response: AdResponse,
        rendererClass: KClass<*>
    ): AdRenderer<*>? = RendererModuleLoader.createRendererOrNull(
        rendererClass = rendererClass,
        view = view,
        response = response
    )

}
