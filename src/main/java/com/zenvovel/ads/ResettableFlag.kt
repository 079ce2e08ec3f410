/*
 * Atomic flag: trySet only moves false to true, tryClear only true to false, reset restores the
 * initial value, and setOrWarn throws IllegalArgumentException if already set.
 */
package com.zenvovel.ads

import java.util.concurrent.atomic.AtomicBoolean

internal class ResettableFlag(private val initialValue: Boolean = false) {

    private val flag = AtomicBoolean(initialValue)

    fun isSet() = flag.get()

    fun setOrWarn() {
        if (trySet()) return
        throw IllegalArgumentException("Flag is already set")
    }

    fun reset() = flag.set(initialValue)

    fun trySet() = flag.compareAndSet(false, true)

    fun tryClear() = flag.compareAndSet(true, false)

}
