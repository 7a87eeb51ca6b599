package com.melranor.base.util

import kotlin.math.roundToInt

/** Number conversions. */
object NumberUtils {
    /** Rounds to the nearest whole number, e.g. 2.5 gives 3. */
    @JvmStatic
    fun floatToInt(value: Float): Int = value.roundToInt()
}
