/*
 * Converts whole dp values to pixels with the system display metrics, truncating toward zero;
 * dpToPx only forwards to applyDp.
 */
package com.melranor.base.widgets

import android.content.res.Resources
import android.util.TypedValue

fun dpToPx(dp: Int): Int {
    return applyDp(dp)
}

private fun applyDp(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
