package com.melranor.viaui.utils

/** The dp conversions of ViewUtilsKt under the object name the share views call them by. */
object ViaSizeUtils {
    fun dpIntToPx(dp: Int): Int = dp.dpIntToPx()
}
