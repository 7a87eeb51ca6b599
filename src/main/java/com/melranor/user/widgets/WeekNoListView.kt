/*
 * A row of seven centred text headers showing one to seven in Chinese numerals. It uses the same
 * item size, item count and available width as WeekCircleListView, so the base class spaces both
 * rows alike.
 */
package com.melranor.user.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.melranor.viaui.utils.dpFloatToPx
import com.melranor.viaui.utils.dpIntToPx

class WeekNoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AverageListView(context, attrs, defStyleAttr) {

    private var numerals: Map<Int, String>? = null

    override fun configureOrientation() {
        orientation = HORIZONTAL
        setClipChildren(false)
        // The map is filled here because the base constructor calls this just before
        // createItemView, ahead of this class's own initializers.
        numerals = mapOf(
            0 to "一",
            1 to "二",
            2 to "三",
            3 to "四",
            4 to "五",
            5 to "六",
            6 to "七"
        )
    }

    override fun createItemView(index: Int): View {
        val textView = TextView(context)
        textView.textSize = 13.5f
        // Index 0 gets the first numeral, and an index outside 0..6 gets empty text.
        textView.text = numerals?.get(index) ?: ""
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#121924"))
        return textView
    }

    override fun getItemCount(): Int {
        return 7
    }

    override fun getItemWidth(): Int {
        return 23.5f.dpFloatToPx()
    }

    override fun getItemHeight(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    override fun getAvailableWidth() = resources.displayMetrics.widthPixels - 135.dpIntToPx()
}
