/*
 * Draws a row of rounded bars whose widths split the drawable's width in proportion to the stored
 * values, with a fixed dp gap between neighbours. updateValues replaces the values and recomputes
 * their count and sum, and draw lays the bars out left to right from those. Size comes from the
 * public width and height fields, which also serve as the intrinsic size.
 */
package segment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.melranor.viaui.utils.dpFloatToPx

open class SegmentDrawable : Drawable() {

    /**
     * cursorX holds the right edge of the last bar drawn and is reset on each draw.
     */
    protected var cursorX = 0f
    protected var top = 0f
    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var width = 0
    var viewWidth = 0
    var height = 0
    var spare = 0
    protected val spacing = 1.5f.dpFloatToPx()
    protected var count = 1
        private set
    /**
     * The defaults describe one full-width bar: values [100], total 100, count 1.
     */
    protected var values: FloatArray? = floatArrayOf(100f)
        private set
    protected var total = 100f
        private set
    /**
     * The corner radius is in raw pixels, while spacing is converted from dp.
     */
    protected val radius = 4f
    var color = Color.WHITE

    /**
     * Each width is divided by total, so the values need a sum above zero.
     */
    fun updateValues(origin: FloatArray) {
        values = origin
        total = 0f
        count = origin?.size ?: 0
        origin?.forEach {
            total += it
        }
    }

    init {
        paint.style = Paint.Style.FILL
    }

    override fun getIntrinsicHeight() = height
    override fun getIntrinsicWidth() = width
    /**
     * Translucent, since the rounded bars leave gaps; alpha and color filter are ignored.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun draw(canvas: Canvas) {
        paint.color = color
        drawSegments(canvas)
    }

    private fun drawSegments(canvas: Canvas) {
        cursorX = 0f
        // Centres the bar on viewWidth / 2, e.g. viewWidth 40 and height 8 give top 16.
        top = viewWidth / 2f - height / 2f
        values?.forEachIndexed { index, value ->
            val childWidth = (value / total) * (width - (count - 1) * spacing)
            val left = cursorX + if (index > 0) spacing.toFloat() else 0f
            cursorX = left + childWidth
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
