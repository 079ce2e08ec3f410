/*
 * Property delegate that resolves the getter and setter lambdas from the owner on every access;
 * getter exceptions read as null and setter exceptions drop the write.
 */
package com.zenvovel.ads

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LambdaPropertyDelegate<in T, U>(
    private val getter: (T) -> () -> U?,
    private val setter: (T) -> (U?) -> Unit
) : ReadWriteProperty<T, U?> {

    override fun getValue(thisRef: T, property: KProperty<*>): U? =
        runCatching { getter(thisRef).invoke() }.getOrNull()

    override fun setValue(thisRef: T, property: KProperty<*>, value: U?) {
        // Assigning null leaves the current value unchanged.
        if (value == null) return
        runCatching { setter(thisRef).invoke(value) }
    }
}
