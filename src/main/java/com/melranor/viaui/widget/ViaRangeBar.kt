/*
 * Shows a numeric range from min to max as a rounded track, with a highlighted segment from start
 * to end and all four values labeled below. The track is inset on each side by the width of the
 * min or max label. The segment maps start and end linearly onto that inset extent. setStart and
 * setEnd clamp their value into [min, max] and redraw, while animateRange shifts both ends by the
 * same animated amount and reports each frame's integer values to a listener. Drawing and layout
 * share one Paint, whose text size getBaseLef and getBaseRight also set.
 */
package com.melranor.viaui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.melranor.viaui.R
import com.melranor.viaui.utils.dp

class ViaRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    private var paint = Paint()

    /**
     * Animation length in ms for animateRange; it is 1000 unless the duration attribute is set.
     */
    private var duration = 0

    private var baseColor = 0

    private var progressColor = 0

    private var startColor = 0

    private var endColor = 0

    private var minColor = 0

    private var maxColor = 0

    private var min = 0f

    private var max = 0f

    private var start = 0f

    private var end = 0f

    init {
        start = min
        end = max
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ViaRangeBar,
            0, 0
        )
            .apply {
                try {
                    duration =
                        getInt(R.styleable.ViaRangeBar_duration, 1000)
                    baseColor = getColor(R.styleable.ViaRangeBar_b_color, 0)
                    progressColor = (getColor(
                        R.styleable.ViaRangeBar_f_color,
                        0
                    ))
                    startColor = (getColor(
                        R.styleable.ViaRangeBar_start_color, 0
                    ))
                    endColor = (getColor(
                        R.styleable.ViaRangeBar_end_color, 0
                    ))
                    minColor =
                        getColor(R.styleable.ViaRangeBar_min_color, 0)
                    maxColor =
                        getColor(R.styleable.ViaRangeBar_max_color, 0)
                    // min and max default to 0 when absent. start and end are read next and are
                    // not clamped against them here.
                    min =
                        getFloat(R.styleable.ViaRangeBar_min, 0f)
                    max =
                        getFloat(R.styleable.ViaRangeBar_max, 0f)
                    start =
                        getFloat(R.styleable.ViaRangeBar_start, 0f)
                    end =
                        getFloat(R.styleable.ViaRangeBar_end, 0f)
                } finally {
                    recycle()
                }
            }
        // Leaves room for the 10dp track plus the 26dp label band drawn under it.
        minimumHeight = 36.dp
    }

    /**
     * 绘制底部轨道
     */
    private fun drawBaseTrack(canvas: Canvas) = paint.reset().let {
        paint.apply {
            isAntiAlias = true
            color = baseColor
        }
        // The track is 10dp tall at the top of the view, and its corner radius equals that height,
        // so the ends are fully rounded.
        canvas.drawRoundRect(
            RectF(getBaseLef(), 0f, getBaseRight(), 10.dp.toFloat()),
            10.dp.toFloat(),
            10.dp.toFloat(),
            paint
        )
    }

    /**
     * 绘制滑动的块以及下方的文字
     */
    private fun drawRangeAndLabels(canvas: Canvas) {
        paint.reset()
        paint.apply {
            isAntiAlias = true
            isFakeBoldText = true
            textSize = 12.dp.toFloat()
            color = progressColor
        }
        val tempMax = max - min
        val baseRectF = RectF(getBaseLef(), 0f, getBaseRight(), 10.dp.toFloat())
        // Maps the range linearly onto the track. With min 0, max 100, a track from 20 to 220 and
        // a range of 25 to 75, left is 20 + 200*25/100 = 70 and right is 220 + 200*(-25)/100 =
        // 170.
        val progressRectF = RectF(
            baseRectF.left + baseRectF.width() * (start - min) / tempMax,
            0f,
            baseRectF.right + baseRectF.width() * (end - max) / tempMax,
            10.dp.toFloat()
        )

        canvas.drawRoundRect(progressRectF, 10.dp.toFloat(), 10.dp.toFloat(), paint)
        val textTop = 10.dp.toFloat()
        val textBottom = textTop + 26.dp
        val textRectF = RectF(
            0f, textTop, width.toFloat(), textBottom
        )
        val fontMetricsInt = paint.fontMetricsInt
        // fontMetricsInt.top is negative and bottom is positive, so subtracting half of each sets
        // the baseline that centers the text vertically in the 26dp band.
        val textBaseLineHeight = textRectF.centerY() - fontMetricsInt.top / 2 -
                fontMetricsInt.bottom / 2
        //绘制下面的文字
        paint.color = minColor
        // The min label sits at the left edge and the max label is right-aligned to the view
        // width; the insets from getBaseLef and getBaseRight keep the track clear of both.
        canvas.drawText(min.toInt().toString(), textRectF.left, textBaseLineHeight, paint)
        paint.color = maxColor
        val maxText = max.toInt().toString()
        val maxRightWidth = paint.measureText(maxText)
        canvas.drawText(
            maxText,
            textRectF.right - maxRightWidth,
            textBaseLineHeight,
            paint
        )
        paint.color = startColor
        // The start label begins at the segment's left edge and the end label is right-aligned to
        // its right edge, so both labels move with the segment.
        canvas.drawText(start.toInt().toString(), progressRectF.left, textBaseLineHeight, paint)
        paint.color = endColor
        val endText = end.toInt().toString()
        val endRightWidth = paint.measureText(endText)
        canvas.drawText(
            endText,
            progressRectF.right - endRightWidth, textBaseLineHeight, paint
        )
    }

    /**
     * Sets the shared paint's text size as a side effect. Measuring at the same 12dp used for the
     * labels makes the left inset equal the min label's width plus 2dp.
     */
    private fun getBaseLef(): Float {
        val minText = min.toInt().toString()
        paint.textSize = 12.dp.toFloat()
        val leftBorderWidth = paint.measureText(minText)
        return leftBorderWidth + 2.dp
    }

    private fun getBaseRight(): Float {
        val maxText = max.toInt().toString()
        paint.textSize = 12.dp.toFloat()
        val rightBorderWidth = paint.measureText(maxText)
        // Mirrors getBaseLef from the right edge, using the width of the max label.
        return width - rightBorderWidth - 2.dp
    }

    /**
     * 动画更新进度
     * @param duration 动画中起止值增加的量
     * @param listener 更新监听
     */
    fun animateRange(
        duration: Float, listener: (min: Int, max: Int) -> Unit
    ) {
        // Animates an offset from 0 to the given amount; the time comes from the duration field,
        // not from this parameter.
        animator = ValueAnimator.ofFloat(0f, duration)
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.let {
            it.duration = this@ViaRangeBar.duration.toLong()
            // Captured once, so each frame adds the offset to the values at call time rather than
            // to already shifted ones. For example, start 10, end 30, amount 20 and max 40 finish
            // at start 30 and end 40.
            val startValue = start
            val endValue = end
            it.addUpdateListener { anim ->
                applyAnimatedRange(this, startValue, endValue, listener, anim)
            }
        }
        animator?.start()
    }

    @Suppress("unused")
    fun setRange(min: Float, max: Float) {
        this.min = min
        this.max = max
        // postInvalidate allows calls from off the UI thread, unlike the invalidate used by
        // setStart and setEnd.
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // The track is drawn first so the segment paints over it.
        drawBaseTrack(canvas)
        drawRangeAndLabels(canvas)
    }

    fun setEnd(end: Float) {
        var insideEnd = end
        // Values below min become min and values above max become max; with bounds 0 and 100, 120
        // becomes 100.
        if (insideEnd < min) {
            insideEnd = min
        } else if (insideEnd > max) {
            insideEnd = max
        }
        this.end = insideEnd
        invalidate()
    }

    fun setStart(start: Float) {
        var insideStart = start
        if (insideStart < min) {
            insideStart = min
        } else if (insideStart > max) {
            insideStart = max
        }
        this.start = insideStart
        invalidate()
    }

    companion object {
        private fun applyAnimatedRange(
            bar: ViaRangeBar,
            startOffset: Float,
            endOffset: Float,
            listener: (min: Int, max: Int) -> Unit,
            anim: ValueAnimator
        ) {
            bar.apply {
                // bar.apply makes these assignments write the view's own fields, which onDraw then
                // reads.
                start = startOffset + (anim.animatedValue as Float)
                // Here `start` is kept within [min, max] and `end` is capped at `max`.
                if (start <= min) start = min
                if (start >= max) start = max
                end = endOffset + (anim.animatedValue as Float)
                if (end >= max) end = max
                // The listener receives truncated integers, so 29.7 becomes 29, and then the view
                // redraws.
                listener.invoke(start.toInt(), end.toInt())
                invalidate()
            }
        }
    }

}
