/*
 * Replaces the checkbox mark with a state list, showing an outlined oval when unchecked and a
 * drawable resource when checked, and sets the view's width and height to 19dp.
 */
package com.melranor.viaui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.AppCompatCheckBox
import com.melranor.viaui.R
import com.melranor.viaui.utils.dpIntToPx

class ViaCheckBox : AppCompatCheckBox {
    private val stateDrawable = StateListDrawable()
    /**
     * 19dp in pixels, used both as the view's width and height and as the oval's size.
     */
    private val widthPx: Int = dpIntToPx(19)
    private val heightPx: Int = dpIntToPx(19)
    private val checkedDrawableRes: Int = R.drawable.via_ui_checkbox_purple

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, AppCompatR.attr.checkboxStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initStateDrawables()
        width = widthPx
        height = heightPx
    }

    private fun initStateDrawables() {
        val uncheckedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // setSize takes width then height; here both are 19dp.
            setSize(heightPx, widthPx)
            setStroke(dpIntToPx(1), Color.parseColor("#C4C7CC"))
        }

        val checkedDrawable = resources.getDrawable(checkedDrawableRes, null)

        // The two state sets exclude each other, so exactly one entry matches whether the box is
        // checked or not.
        stateDrawable.addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)

        buttonDrawable = stateDrawable
    }
}
