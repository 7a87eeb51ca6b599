/*
 * Draws a row of filled rounded bars across a set width, one bar per weight, with each bar's
 * length proportional to its share of the weight total and a fixed spacing between bars. Callers
 * set width, height, contentHeight and color and pass weights to setSegmentArray before drawing.
 * draw copies color into the shared paint, then lays the bars out left to right by advancing
 * cursorX, centring them vertically within contentHeight. Subclasses read the protected fields to
 * do their own layout.
 */
package com.melranor.base.widgets

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue

open class BaseSegmentDrawable : Drawable() {
    var width = 0
    var height = 0
    var contentWidth = 0
    var contentHeight = 0
    var color = Color.WHITE
    protected var cursorX = 0f
    protected var top = 0f

    protected var segmentCount = 1
        private set
    /**
     * Converted once with the system display metrics and truncated to an int, so at density 2 the
     * spacing is 3 px.
     */
    protected val spacing: Int = dpToPx(1.5f)
    protected val radius: Float = 4f
    protected var totalWeight: Float = 100f
        private set
    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected var segmentWeights: FloatArray? = floatArrayOf(100f)
        private set


    init {
        paint.style = Paint.Style.FILL
    }

    /**
     * Keeps the given array itself and recomputes count and total from it. An empty array gives
     * count 0 and total 0, and a zero total makes each share in drawSegments a float division by
     * zero.
     */
    fun setSegmentArray(origin: FloatArray) {
        segmentWeights = origin
        totalWeight = 0f
        segmentCount = origin.size
        origin.indices.forEach {
            totalWeight += origin[it]
        }
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
        ).toInt()
    }

    private fun drawSegments(canvas: Canvas) {
        cursorX = 0f
        // Centres the bars within contentHeight, e.g. contentHeight 40 and height 8 give top 16.
        top = contentHeight.toFloat() / 2 - height.toFloat() / 2
        segmentWeights?.forEachIndexed { index, it ->
            val currentWeight = it / totalWeight
            // Every bar after the first starts one spacing after the previous cursor.
            // Example: width 100, spacing 3 and weights 1, 1 give bars 0..48.5 and 51.5..100.
            val left = if (index == 0) cursorX else cursorX + spacing
            cursorX = left + (width - (segmentCount - 1) * spacing) * currentWeight

            canvas.drawRoundRect(left, top, cursorX, top + height, radius, radius, paint)
        }
    }

    override fun draw(canvas: Canvas) {
        paint.color = color
        drawSegments(canvas)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Intrinsic size comes straight from the width and height fields, so they must be set before a
     * view sizes itself from this drawable.
     */
    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

}
