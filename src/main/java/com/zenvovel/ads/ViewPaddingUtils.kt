/*
 * On Android P and later, pads the view with left, top, right and bottom values from qd1.d, f, e
 * and c applied to rd.a; on older versions every side is zero.
 */
package com.zenvovel.ads

import android.os.Build
import android.view.View
import unnamed.qd1
import unnamed.rd1

fun applyPadding(rd: rd1, view: View) {
    val sdk = Build.VERSION.SDK_INT

    view.setPadding(
        if (sdk >= Build.VERSION_CODES.P) qd1.d(rd.a) else 0,
        if (sdk >= Build.VERSION_CODES.P) qd1.f(rd.a) else 0,
        if (sdk >= Build.VERSION_CODES.P) qd1.e(rd.a) else 0,
        if (sdk >= Build.VERSION_CODES.P) qd1.c(rd.a) else 0
    )
}
