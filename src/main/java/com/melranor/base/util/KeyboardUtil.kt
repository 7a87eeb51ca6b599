package com.melranor.base.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard. */
object KeyboardUtil {

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides it for the activity's focused view, or its window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        hideSoftInput(activity, activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = hideSoftInput(context, view)
}
