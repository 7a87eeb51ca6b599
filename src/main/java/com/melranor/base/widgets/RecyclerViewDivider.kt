package com.melranor.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list divider [size] px thick in [color]. [orientation] 0: a line under each row of a vertical
 * list (inset by the divider padding), 1: a gap after each item of a horizontal list, 2: both (grid spacing).
 */
class RecyclerViewDivider(
    context: Context,
    private val orientation: Int,
    private val size: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private var dividerPadding = 0

    fun setDividerPadding(padding: Int) {
        dividerPadding = padding
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, if (orientation != 0) size else 0, if (orientation != 1) size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation != 1) {
                val top = child.bottom.toFloat()
                c.drawRect(
                    (child.left + dividerPadding).toFloat(), top,
                    (child.right - dividerPadding).toFloat(), top + size, paint
                )
            }
            if (orientation != 0) {
                val left = child.right.toFloat()
                c.drawRect(left, child.top.toFloat(), left + size, child.bottom.toFloat(), paint)
            }
        }
    }
}
