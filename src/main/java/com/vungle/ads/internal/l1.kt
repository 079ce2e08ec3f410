/*
 * Looks up the f service from the ServiceLocator for the held context each time invoke runs.
 */
package com.vungle.ads.internal

import android.content.Context
import unnamed.AdRequest2
import com.vungle.ads.internal.platform.f

internal class l1(private val context: Context) : AdRequest2 {
    override fun invoke(): f =
        ServiceLocator.d.a(context).getService(f::class.java)
}
