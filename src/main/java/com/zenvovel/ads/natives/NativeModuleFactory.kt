package com.zenvovel.ads.natives

import android.content.Context
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.GoogleNative
import com.zenvovel.ads.NativeAdModule
import com.zenvovel.ads.NativeModuleLoader
import com.zenvovel.ads.NetworkNativeModule

internal object NativeModuleFactory {

    /**
     * Order sets priority: only the first type that can parse the response is created.
     */
    private val loaderTypes = sequenceOf(
        NativeAdModule::class,
        GoogleNative::class,
        NetworkNativeModule::class
    )

    /**
     * If that first match creates null, null is returned and later types are not tried.
     */
    fun resolveModule(
        context: Context,
        response: AdResponse,
        listener: NativeModule.Listener
    ): NativeModule? = loaderTypes
        .filter { NativeModuleLoader.canParseResponse(it, response) }
        .map { NativeModuleLoader.createNativeModuleSafely(it, context, response, listener) }
        .firstOrNull()

}
