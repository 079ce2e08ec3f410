package com.zenvovel.ads

import java.util.concurrent.atomic.AtomicBoolean

internal class Flag(initialValue: Boolean = false) {

    private val initialValue = initialValue
    private val flag = AtomicBoolean(initialValue)

    /**
     * Returns the current value of the flag.
     */
    val isSet get() = flag.get()

    /**
     * Sets the flag, and throws an exception if it is already set.
     */
    fun require() {
        // Throws IllegalArgumentException when the flag is already set.
        require(tryAcquire()) { "Flag is already set" }
    }

    /**
     * Resets the flag to its initial value.
     */
    fun reset() {
        // The initial value may be true, in which case tryAcquire fails until release.
        flag.set(initialValue)
    }

    /**
     * Tries to acquire the flag, returning true if the flag was successfully
     * acquired, false otherwise.
     */
    fun tryAcquire() = flag.compareAndSet(false, true)

    /**
     * Releases the flag, returning true if the flag was successfully released,
     * false otherwise.
     */
    fun release() = flag.compareAndSet(true, false)

}
