package com.zenvovel.ads

/** Marks SDK code left out of the public API (not for use by apps). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExcludedApi
