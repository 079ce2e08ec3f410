/*
 * Reports whether a class loads by name, treating any thrown error as absent.
 */
package com.zenvovel.ads

fun isClassAvailable(name: String) = runCatching { Class.forName(name) }.isSuccess
