package com.zenvovel.ads

/** Marks SDK internals that are public only for the SDK's own modules. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalZenvovelApi
