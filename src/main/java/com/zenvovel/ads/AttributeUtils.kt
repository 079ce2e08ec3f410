/*
 * Resolves styled attributes only when an AttributeSet is given, and returns null otherwise;
 * callers must recycle the returned TypedArray.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

object AttributeUtils {

    fun obtainAttributes(attrs: AttributeSet?, context: Context, attrIds: IntArray): TypedArray? =
            if (attrs != null) context.obtainStyledAttributes(attrs, attrIds) else null

}
