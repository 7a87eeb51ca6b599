/*
 * Lays bars out the same way as BarDrawable but draws them only up to a cut-off position set by
 * clipFactor, so part of the row can be shown as filled. The cut-off for bar index i is barWidth *
 * clipFactor + i * gap: the given fraction of the bar space plus the gaps already passed. The bar
 * that crosses the cut-off is drawn only up to it, and drawing stops there. draw is overridden
 * because the parent's drawBars is private.
 */
package app.bar

import android.graphics.Canvas

class ClippedBarDrawable : BarDrawable() {
    /**
     * Fraction of the bar space to fill: at 1 the last bar's cut-off equals width, so every bar is
     * drawn whole; at 0 the first bar collapses to zero width and the loop stops.
     */
    var clipFactor = 0f

    override fun draw(canvas: Canvas) {
        paint.color = color
        drawBars(canvas)
    }

    private fun drawBars(canvas: Canvas) {
        cursorX = 0f
        barTop = viewHeight / 2f - height / 2f
        val totalGaps = (barCount - 1) * gap
        val barWidth = (width - totalGaps)
        val values = values
        if (values != null) {
            for (index in values.indices) {
                val v = values[index]
                val width = v / total * barWidth
                // Laid out as BarDrawable lays out its bars, so the layers stacked on it line up.
                val left = cursorX
                val right: Float = left + width
                // 超出裁剪位置时只画到裁剪处
                if (right > barWidth * clipFactor + index * gap) {
                    canvas.drawRoundRect(
                        left,
                        barTop,
                        barWidth * clipFactor + index * gap,
                        barTop + height,
                        cornerRadius,
                        cornerRadius,
                        paint
                    )
                    break
                }
                cursorX = right + gap
                canvas.drawRoundRect(left, barTop, right, barTop + height, cornerRadius, cornerRadius, paint)
            }
        }
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }
}
