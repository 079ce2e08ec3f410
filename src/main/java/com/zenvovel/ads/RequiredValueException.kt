package com.zenvovel.ads

/** A server response that lacks a value the SDK requires. */
class RequiredValueException(message: String?) : Exception(message)
