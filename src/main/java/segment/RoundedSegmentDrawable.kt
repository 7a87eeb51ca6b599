/*
 * Draws the same proportional bars as SegmentDrawable, but only up to a limit derived from scale.
 * It clips the bar that crosses the limit and skips every bar after it. setScale moves the limit,
 * and draw reads it together with the values set through updateValues.
 */
package segment

import android.graphics.Canvas

class RoundedSegmentDrawable : SegmentDrawable() {

    /**
     * Starts at 0, which puts the first bar's limit at spacing - 1, so only a sliver of it is
     * drawn.
     */
    private var scale = 0f

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun draw(canvas: Canvas) {
        paint.color = color
        drawSegments(canvas)
    }

    /**
     * The base class's drawSegments is private, so draw here uses this separate copy.
     */
    private fun drawSegments(canvas: Canvas) {
        cursorX = 0f
        top = viewWidth / 2f - height / 2f
        val overallWidth = width - (count - 1) * spacing
        values?.forEachIndexed { index, value ->
            val childWidth = (value / total) * (overallWidth)
            val left = cursorX + if (index > 0) spacing.toFloat() else 0f
            val right = left + childWidth
            // Segments reaching past the scaled limit are clipped to it and drawing stops
            if (right > (index - 1) + overallWidth * scale + spacing) {
                canvas.drawRoundRect(
                    left,
                    top,
                    (index - 1) + overallWidth * scale + spacing,
                    top + height,
                    radius,
                    radius,
                    paint
                )
                // Returns from drawSegments, not only from the lambda, because forEachIndexed is
                // inline.
                return
            } else {
                cursorX = right
                canvas.drawRoundRect(
                    left,
                    top,
                    cursorX,
                    top + height,
                    radius,
                    radius,
                    paint
                )
            }
        }
    }

    fun setScale(n: Float) {
        scale = n
    }
}
