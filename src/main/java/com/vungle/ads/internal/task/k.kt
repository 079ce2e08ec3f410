/*
 * Fetches the r service from the ServiceLocator built for the stored context every time invoke
 * runs, returning what the locator holds.
 */
package com.vungle.ads.internal.task

import android.content.Context
import com.vungle.ads.internal.ServiceLocator
import com.vungle.ads.internal.network.r
import unnamed.AdRequest2

internal class k(
    private val context: Context,
) : AdRequest2 {
    override fun invoke(): r =
        ServiceLocator.d.a(context).getService(r::class.java)
}
