package com.melranor.user.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Lays out a fixed row of equally sized children in its init block. Subclasses supply the count
 * and the sizes, and these hooks run while the superclass is still being constructed.
 */
abstract class AverageListView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * This runs before any subclass property initializer, so the abstract hooks must not rely on
     * subclass fields.
     */
    init {
        layoutChildren()
    }

    abstract fun configureOrientation()
    abstract fun createItemView(index: Int): View
    abstract fun getItemCount(): Int
    abstract fun getItemWidth(): Int
    abstract fun getItemHeight(): Int
    abstract fun getAvailableWidth(): Int

    private fun layoutChildren() {
        configureOrientation()

        // Items shrink to two thirds of their width when they do not all fit;
        // the space left over is split evenly into the gaps between them.
        val maxItemWidth: Number = if (getItemCount() * getItemWidth() > getAvailableWidth()) {
            getItemWidth() * 2 / 3f
        } else {
            getItemWidth()
        }
        // The gaps are computed from the truncated width. For example, with 7 items of 70 px in
        // 400 px, the width is 46.67, truncated to 46, leaving 78 px and 13 px per gap.
        val totalMarginHorizontal = getAvailableWidth() - getItemCount() * maxItemWidth.toInt()
        // With one item this divides by zero, but no margin is applied in that case because the
        // only item is the last one.
        val singleMarginHorizontal = totalMarginHorizontal.toFloat() / (getItemCount() - 1)

        repeat(getItemCount()) { index ->
            // Each child gets its own params, so the last one keeps no margin.
            val params = LayoutParams(maxItemWidth.toInt(), getItemHeight())
            if (index == getItemCount() - 1) {
                addView(createItemView(index), params)
            } else {
                params.setMargins(0, 0, singleMarginHorizontal.toInt(), 0)
                addView(createItemView(index), params)
            }
        }
    }
}
