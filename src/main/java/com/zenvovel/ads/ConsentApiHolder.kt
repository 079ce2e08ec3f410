/*
 * Creates the consent API on first access and reuses that instance afterwards.
 */
package com.zenvovel.ads

private val consentApiLazy = lazy { createConsentApi() }

internal val consentApi: ConsentApi get() = consentApiLazy.value

private fun createConsentApi(): ConsentApi = ApiFactory.create(ConsentApi::class)
