/*
 * Inspects and constructs interstitial module classes by reflection from a type token. isParsable
 * calls a static canParse(AdResponse) on the class and treats any failure as false. createModule
 * wraps instantiate, logs the type if construction throws, and then returns null.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.interstitial.InterstitialModule
import unnamed.hd0
import unnamed.kb7
import unnamed.pw2

internal object InterstitialModuleFactory {

    fun isParsable(type: pw2<*>, response: AdResponse) = runCatching {
        val cls = kb7.o(type)
        val method = cls.getDeclaredMethod("canParse", AdResponse::class.java)
        // The receiver is null, so canParse must be static. A missing method, a thrown exception
        // or a null result all end in false.
        method.invoke(null, response) as Boolean
    }.getOrElse { false }

    fun createModule(
        type: pw2<*>,
        context: Context,
        response: AdResponse,
        listener: InterstitialModule.Listener
    ) = runCatching {
        instantiate(type, context, response, listener)
    }.onFailure {
        ZenvovelLog.e("Failed to instantiate interstitial module: ${(type as hd0).c()}")
    }.getOrNull()

    fun instantiate(
        type: pw2<*>,
        context: Context,
        response: AdResponse,
        listener: InterstitialModule.Listener
    ): InterstitialModule = kb7.o(type).getConstructor(
        Context::class.java,
        AdResponse::class.java,
        InterstitialModule.Listener::class.java
    ).newInstance(context, response, listener) as InterstitialModule

}
