/*
 * Converts dp to pixels with the system display metrics, truncating the float result toward zero.
 */
package app.util.units

import android.content.res.Resources
import android.util.TypedValue

fun dpToPx(dp: Int): Int = applyDpToPx(dp)

private fun applyDpToPx(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    Resources.getSystem().displayMetrics).toInt()
