/*
 * Draws a horizontal row of filled rounded bars whose widths are proportional to the values given
 * to setValues, separated by a fixed gap and vertically centred in viewHeight. setValues stores
 * the array together with its sum and count, and drawBars reads all three to share the width out.
 * The caller sets width, height, viewHeight and color before drawing; the intrinsic size reports
 * width and height directly. cursorX and barTop are scratch state rebuilt on each draw, and they
 * are protected so a subclass can reuse the same layout.
 */
package app.bar

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue

open class BarDrawable : Drawable() {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Replaces the values and recomputes their sum and count in one step so drawBars always sees a
     * matching set; an empty array gives a count of 0 and nothing is drawn.
     */
    fun setValues(origin: FloatArray) {
        values = origin
        total = 0f
        barCount = origin?.size ?: 0
        if (origin != null) {
            for (f in origin) {
                total += f
            }
        }
    }

    /**
     * The default of one value 100 with total 100 and barCount 1 makes a fresh drawable draw a
     * single bar across the full width; only setValues can change it.
     */
    protected var values: FloatArray? = floatArrayOf(100F)
        private set
    protected var total = 100f

    //条间距
    protected val gap = dpToPx(1.5f)

    protected var cursorX = 0f
    protected var barTop = 0f

    protected var barCount = 1
    protected val cornerRadius = 4f

    override fun draw(canvas: Canvas) {
        paint.color = color
        drawBars(canvas)
    }

    private fun drawBars(canvas: Canvas) {
        cursorX = 0f
        // Centres the bar vertically in the host: viewHeight 40 and height 10 give a top of 15.
        barTop = viewHeight / 2f - height / 2f
        val values = values
        if (values != null) {
            for (v in values) {
                // The gaps are taken out first and the rest is split by share of the total: width
                // 200, a 3 px gap and values [1, 3] leave 197, giving bars of 49.25 and 147.75,
                // and the second bar runs from 52.25 to 200.
                val width = v / total * (this.width - (barCount - 1) * gap)
                // Every bar starts at the cursor, which moves one gap past each bar.
                val left = cursorX
                val right = left + width
                cursorX = right + gap
                canvas.drawRoundRect(left, barTop, right, barTop + height, cornerRadius, cornerRadius, paint)
            }
        }
    }

    /**
     * Converts using the system display metrics and truncates, so 1.5 dp at density 2 becomes 3
     * px.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * The full width shared by all bars and gaps, also reported as the intrinsic width.
     */
    var width: Int = 0
    var height = 0
    var viewHeight = 0
    var endInset = 0
    var color = Color.WHITE

    init {
        paint.style = Paint.Style.FILL
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
