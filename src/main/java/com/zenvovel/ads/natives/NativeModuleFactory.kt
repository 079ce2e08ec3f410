package com.zenvovel.ads.natives

import android.content.Context
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.GoogleNative
import com.zenvovel.ads.NativeAdModule
import com.zenvovel.ads.canParseResponse
import com.zenvovel.ads.createNativeModuleSafely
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
        .filter { it.canParseResponse(response) }
        .map { it.createNativeModuleSafely(context, response, listener) }
        .firstOrNull()

}
