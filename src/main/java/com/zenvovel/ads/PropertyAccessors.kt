@file:JvmName("PropertyAccessors")

package com.zenvovel.ads

/**
 * Create a delegate that delegates the getter and setter to other lambdas.
 */
fun <T, U> createAccessorPair(
    getter: (T) -> U,
    setter: (U) -> Unit,
): LambdaPropertyDelegate<T, U> = LambdaPropertyDelegate(getter, setter)
