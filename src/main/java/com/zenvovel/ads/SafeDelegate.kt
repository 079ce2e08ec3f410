/*
 * Property delegate that reads and writes through curried functions bound to the owning object,
 * turning any thrown failure into a null read or an ignored write.
 */
package com.zenvovel.ads

import kotlin.reflect.KProperty

class SafeDelegate<T, U> internal constructor(
    private val getterFn: (T) -> () -> U,
    private val setterFn: (T) -> (U) -> Unit
) {

    operator fun getValue(thisRef: T, property: KProperty<*>): U? {
        return runCatching {
            val innerFn = getterFn(thisRef)
            innerFn()
        }.getOrNull()
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: U?) {
        if (value == null) return
        runCatching {
            val setter = setterFn(thisRef)
            setter(value)
        }
    }
}
