package com.zenvovel.ads

/** A failure that carries the AdError to report for it. */
class AdException(val error: AdError) : Exception(error.message)
