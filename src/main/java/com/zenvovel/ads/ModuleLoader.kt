/*
 * Creates banner modules by reflection on the class that kb7.o returns for a pw2, using its
 * (Context, AdResponse, Listener) constructor or its static canParse check. Failures turn into
 * null or false.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.banner.BannerModule
import unnamed.hd0
import unnamed.kb7
import unnamed.pw2

internal fun instantiateBannerModule(
    pw: pw2,
    context: Context,
    response: AdResponse,
    listener: BannerModule.Listener
): BannerModule {
    return kb7.o(pw).getConstructor(
        Context::class.java, AdResponse::class.java,
        BannerModule.Listener::class.java
    ).newInstance(context, response, listener) as BannerModule
}

/**
 * invoke with a null receiver needs a static method, so a missing method, a non-Boolean result or
 * any throw yields false.
 */
internal fun canParse(pw: pw2, response: AdResponse) = runCatching {
    kb7.o(pw).getDeclaredMethod(
        "canParse", AdResponse::class.java
    ).invoke(null, response) as Boolean
}.getOrDefault(false)

internal fun createBannerModule(
    pw: pw2,
    context: Context,
    response: AdResponse,
    listener: BannerModule.Listener
): BannerModule? {
    return runCatching {
        instantiateBannerModule(pw, context, response, listener)
    }.onFailure {
        // The failure is logged and then dropped, so callers only see null.
        ZenvovelLog.e("Failed to instantiate banner module: ${(pw as hd0).c()}")
    }.getOrNull()
}
