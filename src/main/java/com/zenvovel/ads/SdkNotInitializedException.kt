package com.zenvovel.ads

/** Thrown when the SDK is used before ZenvovelSdk.initialize has made it ready. */
class SdkNotInitializedException : IllegalStateException("Zenvovel SDK is not initialized yet")
