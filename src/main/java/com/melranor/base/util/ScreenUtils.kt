package com.melranor.base.util

import android.app.Activity
import android.content.Context
import hybrid.web.KeyboardHeightAdjuster
import android.util.TypedValue

/** The screen's width in pixels. */
fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** dp as pixels on this screen. */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/** The screen's size. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = screenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Whether the screen shows a soft navigation bar (worked out by the web container's keyboard adjuster). */
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean = KeyboardHeightAdjuster.hasNavigationBar(activity)
}
