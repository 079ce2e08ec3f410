/*
 * Intercepts each chain, builds a new g05 from its e value with the X-Platform and X-Version pairs
 * passed to a, and proceeds via b.
 */
package com.zenvovel.ads

import unnamed.g05
import unnamed.jw4
import unnamed.kq2
import unnamed.lq2
import unnamed.o15

internal object HeaderInterceptor : lq2 {

    override fun intercept(chain: kq2): o15 {
        val realChain = chain as jw4
        return realChain.b(realChain.e.addHeaders())
    }

    private fun g05.addHeaders() = g05(a().apply {
        a("X-Platform", "android")
        a("X-Version", "1.8.0")
    })

}
