package com.melranor.base.widgets

import android.graphics.Canvas

/**
 * Segment drawable that stops drawing at the point set by updateGapScale.
 */
class RoundSegmentDrawable : BaseSegmentDrawable() {

    private var gapScale: Float = 0f

    private fun drawSegments(canvas: Canvas) {
        cursorX = 0f
        top = contentHeight.toFloat() / 2 - height.toFloat() / 2
        val remainingLength = width - (segmentCount - 1) * spacing
        segmentWeights?.forEachIndexed { index, value ->
            val currentValue = value / totalWeight
            // As in BaseSegmentDrawable, only bars after the first start one spacing on.
            val left = if (index == 0) cursorX else cursorX + spacing
            val right = left + currentValue * remainingLength.toFloat()
            // Progress end x, counting the spacings before this bar. Example: width 100, spacing
            // 3, two segments and gapScale 0.5 give 97 remaining, so at index 1 it is 48.5 + 3.
            val currentGap = remainingLength.toFloat() * gapScale + index * spacing

            // A segment reaching past the progress end is drawn only up to it, and drawing stops there.
            if (right > currentGap) {
                canvas.drawRoundRect(left, top, currentGap, top + height, radius, radius, paint)
                return
            }
            cursorX = right

            canvas.drawRoundRect(left, top, right, top + height, radius, radius, paint)
        }
    }

    override fun draw(canvas: Canvas) {
        paint.color = color
        drawSegments(canvas)
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    /**
     * Fraction of the remaining length where drawing stops. Takes effect on the next draw.
     */
    fun updateGapScale(gapScale: Float) {
        this.gapScale = gapScale
    }
}
