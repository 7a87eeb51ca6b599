package com.melranor.base.util

import android.content.Context

/** The density conversions of DensityUtil.kt, called with the context as an argument. */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = context.dp2px(dp)

    @JvmStatic
    fun px2dp(context: Context, px: Float): Int = context.px2dp(px)

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float = context.sp2px(sp).toFloat()
}

/** DensityUtil.kt under the object name some callers use. */
typealias DensityUtil = DensityUtils
