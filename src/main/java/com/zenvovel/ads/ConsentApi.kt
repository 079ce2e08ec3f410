/*
 * Declares the suspending call that submits a consent request body.
 */
package com.zenvovel.ads

import unnamed.q00
import unnamed.q84

internal interface ConsentApi {

    @q84("consent")
    suspend fun submitConsent(
        @q00 body: ConsentRequest
    ): Response<Void>

}
