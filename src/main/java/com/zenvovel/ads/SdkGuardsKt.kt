package com.zenvovel.ads

/**
 * Call this to make sure the SDK has been initialized.
 * @throws IllegalArgumentException if the SDK hasn't been initialized.
 */
fun ZenvovelSdk.requireInitialized() = require(ZenvovelSdk.isInitialized()) {
    "Zenvovel SDK is not initialized yet"
}

/**
 * Call this to make sure the SDK is ready.
 * @throws IllegalArgumentException if the SDK is not ready.
 */
fun ZenvovelSdk.requireReady() = require(ZenvovelSdk.isReady()) {
    "Zenvovel SDK is not ready yet"
}
