@file:JvmName("DensityUtil")

package com.melranor.base.util

import android.content.Context

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input. For
    // example, 10dp at density 2.75 gives 27.5 + 0.5, which is 28px.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
 */
fun Context.px2sp(pxValue: Float): Int {
    // scaledDensity includes the user's font scale, so results change with the system font size.
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (pxValue / scaledDensity + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 sp 的单位 转成为 px
 */
fun Context.sp2px(spValue: Float): Int {
    val scaledDensity = resources.displayMetrics.scaledDensity
    return (spValue * scaledDensity + 0.5f).toInt()
}
